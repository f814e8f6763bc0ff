package d.e.a.b;

import java.util.ArrayList;

/**
 * One offer in full: amount, title, package text, register text, image url, description, details
 * and instructions.
 */
public class OfferDetail {
    public String amount;
    public String title;
    public String packageText;
    public String register;
    public String image;
    public String description;
    public String details;
    public ArrayList<OfferInstruction> instructions;
}
