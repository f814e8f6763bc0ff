// Stand-in for the app's API server: answers every call of d.e.a.a.a on 127.0.0.1, keeping its state in memory.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import d.e.a.b.SubmitResponse;
import d.e.a.b.a;
import d.e.a.b.b;
import d.e.a.b.c_2;
import d.e.a.b.e_2;
import d.e.a.b.g_2;
import d.e.a.b.h_2;
import d.e.a.b.i_2;
import d.e.a.b.j_2;
import d.e.a.b.k_2;
import d.e.a.b.l;
import d.e.a.b.m;
import d.e.a.b.n;
import d.e.a.b.p;
import d.e.a.b.q;
import d.e.a.b.r;
import d.e.a.b.s;
import d.e.a.b.t;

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

    private n signUp(Map<String, String> form) {
        n reply = new n();
        String platform = form.get("social_platform");
        String socialId = form.get("social_user_id");
        if (socialId == null || socialId.isEmpty()) {
            reply.a = 400;
            reply.b = "social_user_id is required";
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
        reply.a = 200;
        reply.b = "Success";
        reply.c = user.id;
        reply.d = user.token;
        reply.e = user.name;
        reply.f = user.image;
        return reply;
    }

    private a account(User user) {
        a reply = new a();
        if (user == null) {
            reply.b = 401;
            reply.a = DENIED;
            return reply;
        }
        Account account = data.account;
        reply.a = "Success";
        reply.b = 200;
        reply.d = user.coins;
        reply.e = user.coins / 100.0;
        reply.f = account.currency;
        reply.g = account.tranTxt;
        reply.h = account.paycoinLimit;
        reply.i = account.links.get(0);
        reply.j = account.links.get(1);
        reply.k = account.links.get(2);
        reply.l = account.forceUpdatePackage;
        reply.m = account.version;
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

    private h_2 offers(User user) {
        h_2 reply = new h_2();
        if (user == null) {
            reply.b = 401;
            reply.a = DENIED;
            return reply;
        }
        reply.a = "Success";
        reply.b = 200;
        reply.c = new ArrayList<>();
        for (Offer offer : data.offers) {
            e_2 row = new e_2();
            row.a = offer.id;
            row.b = offer.amount;
            row.c = offer.title;
            row.e = offer.register;
            row.f = offer.type;
            row.g = offer.image;
            row.h = offer.description;
            reply.c.add(row);
        }
        return reply;
    }

    private j_2 offer(User user, Map<String, String> form) {
        j_2 reply = new j_2();
        Offer offer = findOffer(form.get("offer_id"));
        if (user == null) {
            reply.b = 401;
        } else if (offer == null) {
            reply.b = 404;
        } else {
            reply.b = 200;
            reply.c = new g_2();
            reply.c.b = String.valueOf(offer.amount);
            reply.c.c = offer.title;
            reply.c.d = offer.packageText;
            reply.c.e = offer.register;
            reply.c.g = offer.image;
            reply.c.h = offer.description;
            reply.c.i = offer.details;
            reply.c.j = new ArrayList<>();
            for (Instruction instruction : offer.instructions) {
                c_2 row = new c_2();
                row.a = instruction.name;
                row.b = instruction.value;
                reply.c.j.add(row);
            }
        }
        return reply;
    }

    private i_2 startOffer(User user, Map<String, String> form) {
        i_2 reply = new i_2();
        Offer offer = findOffer(form.get("offer_id"));
        if (user == null) {
            reply.b = 401;
            reply.a = DENIED;
        } else if (offer == null) {
            reply.b = 404;
            reply.a = "Offer not found";
        } else {
            reply.b = 200;
            reply.a = "Success";
            reply.c = offer.redirectType;
            reply.d = offer.url;
        }
        return reply;
    }

    private m quizCategories(User user) {
        m reply = new m();
        if (user == null) {
            reply.b = 401;
            reply.a = DENIED;
            return reply;
        }
        reply.a = "Success";
        reply.b = 200;
        reply.c = data.quiz.allowed;
        reply.d = data.quiz.waitMinutes;
        reply.e = new ArrayList<>();
        for (Category category : data.quiz.categories) {
            b row = new b();
            row.a = category.id;
            row.b = category.title;
            row.c = category.description;
            reply.e.add(row);
        }
        return reply;
    }

    private k_2 questions(User user, Map<String, String> form) {
        k_2 reply = new k_2();
        Category category = null;
        for (Category each : data.quiz.categories) {
            if (String.valueOf(each.id).equals(form.get("category_id"))) {
                category = each;
            }
        }
        if (user == null) {
            reply.b = 401;
            reply.a = DENIED;
            return reply;
        }
        if (category == null) {
            reply.b = 404;
            reply.a = "Category not found";
            return reply;
        }
        reply.a = "Success";
        reply.b = 200;
        reply.c = UUID.randomUUID().toString();
        user.quizTokens.put(reply.c, category.id);
        reply.d = new ArrayList<>();
        for (Question question : category.questions) {
            l row = new l();
            row.a = reply.d.size() + 1;
            row.b = question.text;
            row.c = question.options;
            row.d = question.answer;
            reply.d.add(row);
        }
        return reply;
    }

    private p quizResult(User user, Map<String, String> form) {
        p reply = new p();
        if (user == null) {
            reply.b = 401;
            reply.a = DENIED;
            return reply;
        }
        int right = number(form.get("right"));
        if (user.quizTokens.remove(form.get("quiz_token")) == null) {
            reply.b = 400;
            reply.a = "Invalid quiz token";
        } else if (right < 0) {
            reply.b = 400;
            reply.a = "Invalid answers";
        } else {
            credit(user, "quiz", right * 5);
            reply.b = 200;
            reply.a = "Success";
        }
        return reply;
    }

    private r transactions(User user) {
        r reply = new r();
        if (user == null) {
            reply.b = 401;
            reply.a = DENIED;
            return reply;
        }
        reply.a = "Success";
        reply.b = 200;
        reply.c = new ArrayList<>(user.transactions);
        return reply;
    }

    private s withdrawOptions(User user) {
        s reply = new s();
        if (user == null) {
            reply.b = 401;
            return reply;
        }
        Withdraw withdraw = data.withdraw;
        reply.b = 200;
        reply.c = withdraw.paytm;
        reply.d = withdraw.paypal;
        reply.e = withdraw.threshold;
        reply.f = new ArrayList<>();
        reply.f.add("Select Amount");
        for (Integer amount : withdraw.amounts) {
            reply.f.add(String.valueOf(amount));
        }
        reply.g = withdraw.terms;
        reply.h = withdraw.alert;
        return reply;
    }

    private t withdraw(User user, Map<String, String> form) {
        t reply = new t();
        if (user == null) {
            reply.b = 401;
            reply.a = DENIED;
            return reply;
        }
        int amount = number(form.get("amount"));
        String mode = form.get("mode");
        if (amount < data.withdraw.threshold || amount <= 0) {
            reply.b = 400;
            reply.a = "Minimum withdraw amount is " + data.withdraw.threshold;
        } else if (amount * 100 > user.coins) {
            reply.b = 400;
            reply.a = "Insufficient balance";
        } else {
            user.coins -= amount * 100;
            record(user, "Withdraw " + mode, -amount * 100);
            reply.a = "Success";
            reply.b = 200;
            reply.c = String.valueOf(user.coins);
            reply.d = String.valueOf(user.coins / 100.0);
            reply.f = "Your withdrawal of " + amount + " " + data.account.currency + " by " + mode + " is being processed.";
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
        q row = new q();
        row.a = mode;
        row.b = String.valueOf(coins);
        row.c = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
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
        ArrayList<q> transactions = new ArrayList<>();
        Map<String, Integer> quizTokens = new HashMap<>();
    }
}
