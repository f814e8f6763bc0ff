package d.e.a.b;

/**
 * Offer list row: id, amount, title, register text, type, image url and description.
 */
public class OfferItem {
    public int id;
    public int amount;
    public String title;
    public String register;
    public String type;
    public String image;
    public String description;
}
