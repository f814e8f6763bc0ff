// Stand-in for the app's API server: answers every call of d.e.a.a.ApiService on 127.0.0.1, keeping its state in memory.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import d.e.a.b.AccountResponse;
import d.e.a.b.OfferDetail;
import d.e.a.b.OfferDetailResponse;
import d.e.a.b.OfferInstruction;
import d.e.a.b.OfferItem;
import d.e.a.b.OfferListResponse;
import d.e.a.b.QuestionsResponse;
import d.e.a.b.QuizCategoriesResponse;
import d.e.a.b.QuizCategory;
import d.e.a.b.QuizQuestion;
import d.e.a.b.QuizResultResponse;
import d.e.a.b.SignUpResponse;
import d.e.a.b.StartOfferResponse;
import d.e.a.b.SubmitResponse;
import d.e.a.b.Transaction;
import d.e.a.b.TransactionsResponse;
import d.e.a.b.WithdrawOptionsResponse;
import d.e.a.b.WithdrawResponse;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Offers, quizzes, withdraw options and account settings come from the class-path resource
 * /server/data.json. Users, coins, transactions and quiz tokens live in memory while it runs.
 * Every reply is HTTP 200 with the status code in the body (200 on success). Tests may read and
 * change the public state.
 */
public class ApiServer implements HttpHandler {

    private static final String DENIED = "Invalid user or token";

    private final Gson gson = new Gson();
    public final Data data;
    public final Map<Integer, User> users = new HashMap<>();
    private HttpServer http;

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer();
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.http.createContext("/", server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + server.port() + "/");
    }

    private ApiServer() throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/server/data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String path = exchange.getRequestURI().getPath();
        Object reply;
        if (path.equals("/signup")) {
            reply = signUp(form);
        } else {
            User user = users.get(number(form.get("user_id")));
            if (user != null && !user.token.equals(form.get("security_token"))) {
                user = null;
            }
            switch (path) {
                case "/account": reply = account(user); break;
                case "/submit": reply = submit(user, form); break;
                case "/offers": reply = offers(user); break;
                case "/offer": reply = offer(user, form); break;
                case "/offer/start": reply = startOffer(user, form); break;
                case "/quiz/categories": reply = quizCategories(user); break;
                case "/quiz/questions": reply = questions(user, form); break;
                case "/quiz/result": reply = quizResult(user, form); break;
                case "/transactions": reply = transactions(user); break;
                case "/withdraw/options": reply = withdrawOptions(user); break;
                case "/withdraw": reply = withdraw(user, form); break;
                default: reply = null;
            }
        }
        byte[] body = (reply == null ? "Not found" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private SignUpResponse signUp(Map<String, String> form) {
        SignUpResponse reply = new SignUpResponse();
        String platform = form.get("social_platform");
        String socialId = form.get("social_user_id");
        if (socialId == null || socialId.isEmpty()) {
            reply.code = 400;
            reply.message = "social_user_id is required";
            return reply;
        }
        User user = null;
        for (User each : users.values()) {
            if (Objects.equals(each.platform, platform) && each.socialId.equals(socialId)) {
                user = each;
            }
        }
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            user.platform = platform;
            user.socialId = socialId;
            user.utmSource = form.get("utm_source");
            user.utmMedium = form.get("utm_medium");
            user.referrerUrl = form.get("referrerUrl");
            user.followId = form.get("follow_id");
            users.put(user.id, user);
        }
        user.name = form.get("name");
        user.image = form.get("avathar");
        user.token = UUID.randomUUID().toString();
        reply.code = 200;
        reply.message = "Success";
        reply.userId = user.id;
        reply.token = user.token;
        reply.name = user.name;
        reply.image = user.image;
        return reply;
    }

    private AccountResponse account(User user) {
        AccountResponse reply = new AccountResponse();
        if (user == null) {
            reply.code = 401;
            reply.message = DENIED;
            return reply;
        }
        Account account = data.account;
        reply.message = "Success";
        reply.code = 200;
        reply.coins = user.coins;
        reply.amount = user.coins / 100.0;
        reply.currency = account.currency;
        reply.tranTxt = account.tranTxt;
        reply.paycoinLimit = account.paycoinLimit;
        reply.fbUrl = account.links.get(0);
        reply.twUrl = account.links.get(1);
        reply.tgmUrl = account.links.get(2);
        reply.forceUpdatePackage = account.forceUpdatePackage;
        reply.version = account.version;
        return reply;
    }

    private SubmitResponse submit(User user, Map<String, String> form) {
        if (user == null) {
            return new SubmitResponse(401, DENIED);
        }
        int coins = number(form.get("coins"));
        if (coins < 0) {
            return new SubmitResponse(400, "Invalid coins");
        }
        credit(user, form.get("trans_mode"), coins * 5);
        return new SubmitResponse(200, "Success");
    }

    private OfferListResponse offers(User user) {
        OfferListResponse reply = new OfferListResponse();
        if (user == null) {
            reply.code = 401;
            reply.message = DENIED;
            return reply;
        }
        reply.message = "Success";
        reply.code = 200;
        reply.offers = new ArrayList<>();
        for (Offer offer : data.offers) {
            OfferItem row = new OfferItem();
            row.id = offer.id;
            row.amount = offer.amount;
            row.title = offer.title;
            row.register = offer.register;
            row.type = offer.type;
            row.image = offer.image;
            row.description = offer.description;
            reply.offers.add(row);
        }
        return reply;
    }

    private OfferDetailResponse offer(User user, Map<String, String> form) {
        OfferDetailResponse reply = new OfferDetailResponse();
        Offer offer = findOffer(form.get("offer_id"));
        if (user == null) {
            reply.code = 401;
        } else if (offer == null) {
            reply.code = 404;
        } else {
            reply.code = 200;
            reply.offer = new OfferDetail();
            reply.offer.amount = String.valueOf(offer.amount);
            reply.offer.title = offer.title;
            reply.offer.packageText = offer.packageText;
            reply.offer.register = offer.register;
            reply.offer.image = offer.image;
            reply.offer.description = offer.description;
            reply.offer.details = offer.details;
            reply.offer.instructions = new ArrayList<>();
            for (Instruction instruction : offer.instructions) {
                OfferInstruction row = new OfferInstruction();
                row.name = instruction.name;
                row.value = instruction.value;
                reply.offer.instructions.add(row);
            }
        }
        return reply;
    }

    private StartOfferResponse startOffer(User user, Map<String, String> form) {
        StartOfferResponse reply = new StartOfferResponse();
        Offer offer = findOffer(form.get("offer_id"));
        if (user == null) {
            reply.code = 401;
            reply.status = DENIED;
        } else if (offer == null) {
            reply.code = 404;
            reply.status = "Offer not found";
        } else {
            reply.code = 200;
            reply.status = "Success";
            reply.redirectType = offer.redirectType;
            reply.url = offer.url;
        }
        return reply;
    }

    private QuizCategoriesResponse quizCategories(User user) {
        QuizCategoriesResponse reply = new QuizCategoriesResponse();
        if (user == null) {
            reply.code = 401;
            reply.message = DENIED;
            return reply;
        }
        reply.message = "Success";
        reply.code = 200;
        reply.quizAllowed = data.quiz.allowed;
        reply.waitMinutes = data.quiz.waitMinutes;
        reply.categories = new ArrayList<>();
        for (Category category : data.quiz.categories) {
            QuizCategory row = new QuizCategory();
            row.id = category.id;
            row.title = category.title;
            row.description = category.description;
            reply.categories.add(row);
        }
        return reply;
    }

    private QuestionsResponse questions(User user, Map<String, String> form) {
        QuestionsResponse reply = new QuestionsResponse();
        Category category = null;
        for (Category each : data.quiz.categories) {
            if (String.valueOf(each.id).equals(form.get("category_id"))) {
                category = each;
            }
        }
        if (user == null) {
            reply.code = 401;
            reply.message = DENIED;
            return reply;
        }
        if (category == null) {
            reply.code = 404;
            reply.message = "Category not found";
            return reply;
        }
        reply.message = "Success";
        reply.code = 200;
        reply.quizToken = UUID.randomUUID().toString();
        user.quizTokens.put(reply.quizToken, category.id);
        reply.questions = new ArrayList<>();
        for (Question question : category.questions) {
            QuizQuestion row = new QuizQuestion();
            row.number = reply.questions.size() + 1;
            row.text = question.text;
            row.options = question.options;
            row.answer = question.answer;
            reply.questions.add(row);
        }
        return reply;
    }

    private QuizResultResponse quizResult(User user, Map<String, String> form) {
        QuizResultResponse reply = new QuizResultResponse();
        if (user == null) {
            reply.code = 401;
            reply.status = DENIED;
            return reply;
        }
        int right = number(form.get("right"));
        if (user.quizTokens.remove(form.get("quiz_token")) == null) {
            reply.code = 400;
            reply.status = "Invalid quiz token";
        } else if (right < 0) {
            reply.code = 400;
            reply.status = "Invalid answers";
        } else {
            credit(user, "quiz", right * 5);
            reply.code = 200;
            reply.status = "Success";
        }
        return reply;
    }

    private TransactionsResponse transactions(User user) {
        TransactionsResponse reply = new TransactionsResponse();
        if (user == null) {
            reply.code = 401;
            reply.message = DENIED;
            return reply;
        }
        reply.message = "Success";
        reply.code = 200;
        reply.transactions = new ArrayList<>(user.transactions);
        return reply;
    }

    private WithdrawOptionsResponse withdrawOptions(User user) {
        WithdrawOptionsResponse reply = new WithdrawOptionsResponse();
        if (user == null) {
            reply.code = 401;
            return reply;
        }
        Withdraw withdraw = data.withdraw;
        reply.code = 200;
        reply.paytm = withdraw.paytm;
        reply.paypal = withdraw.paypal;
        reply.threshold = withdraw.threshold;
        reply.amounts = new ArrayList<>();
        reply.amounts.add("Select Amount");
        for (Integer amount : withdraw.amounts) {
            reply.amounts.add(String.valueOf(amount));
        }
        reply.terms = withdraw.terms;
        reply.alert = withdraw.alert;
        return reply;
    }

    private WithdrawResponse withdraw(User user, Map<String, String> form) {
        WithdrawResponse reply = new WithdrawResponse();
        if (user == null) {
            reply.code = 401;
            reply.status = DENIED;
            return reply;
        }
        int amount = number(form.get("amount"));
        String mode = form.get("mode");
        if (amount < data.withdraw.threshold || amount <= 0) {
            reply.code = 400;
            reply.status = "Minimum withdraw amount is " + data.withdraw.threshold;
        } else if (amount * 100 > user.coins) {
            reply.code = 400;
            reply.status = "Insufficient balance";
        } else {
            user.coins -= amount * 100;
            record(user, "Withdraw " + mode, -amount * 100);
            reply.status = "Success";
            reply.code = 200;
            reply.coins = String.valueOf(user.coins);
            reply.amount = String.valueOf(user.coins / 100.0);
            reply.message = "Your withdrawal of " + amount + " " + data.account.currency + " by " + mode + " is being processed.";
        }
        return reply;
    }

    private Offer findOffer(String id) {
        for (Offer offer : data.offers) {
            if (String.valueOf(offer.id).equals(id)) {
                return offer;
            }
        }
        return null;
    }

    private void credit(User user, String mode, int coins) {
        user.coins += coins;
        record(user, mode, coins);
    }

    private void record(User user, String mode, int coins) {
        Transaction row = new Transaction();
        row.mode = mode;
        row.coins = String.valueOf(coins);
        row.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        user.transactions.add(0, row);
    }

    /** The number in the text, or -1 when there is none. */
    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static class Data {
        Account account;
        List<Offer> offers;
        public Quiz quiz;
        public Withdraw withdraw;
    }

    private static class Account {
        String currency;
        int paycoinLimit;
        List<String> links;
        String tranTxt;
        String forceUpdatePackage;
        String version;
    }

    private static class Offer {
        int id;
        int amount;
        String title;
        String register;
        String type;
        String image;
        String description;
        String packageText;
        String details;
        List<Instruction> instructions;
        String redirectType;
        String url;
    }

    private static class Instruction {
        String name;
        String value;
    }

    public static class Quiz {
        public boolean allowed;
        public int waitMinutes;
        public List<Category> categories;
    }

    public static class Category {
        int id;
        String title;
        String description;
        public List<Question> questions;
    }

    private static class Question {
        String text;
        List<String> options;
        String answer;
    }

    public static class Withdraw {
        public int threshold;
        public boolean paytm;
        public boolean paypal;
        List<Integer> amounts;
        String terms;
        String alert;
    }

    public static class User {
        int id;
        String platform;
        String socialId;
        String token;
        String name;
        String image;
        public String utmSource;
        public String utmMedium;
        public String referrerUrl;
        public String followId;
        public int coins;
        ArrayList<Transaction> transactions = new ArrayList<>();
        Map<String, Integer> quizTokens = new HashMap<>();
    }
}
