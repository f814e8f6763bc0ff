package d.e.a.b;

/**
 * Offer instruction: name and value.
 */
public class OfferInstruction {
    public String name;
    public String value;
}
