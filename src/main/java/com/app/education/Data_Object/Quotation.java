/*
 * Keeps a per-instance cursor into a fixed array of quotes, so each new Quotation starts again
 * from the first quote.
 */
package com.app.education.Data_Object;

/**
 * The quotes the intro screen rotates through: each call gives the next one, starting over after
 * the last.
 */
public class Quotation {
    private static final String[] QUOTES = {
            "Small steps every day add up to big results.",
            "Practice the questions you find hardest first.",
            "A mock test today saves a surprise on exam day.",
            "Learn from every wrong answer; it shows you where to grow.",
            "Consistency beats cramming.",
            "Read the question twice and answer once.",
    };
    private int next = 0;

    public String getQuotation() {
        String quote = QUOTES[next];
        // The modulo wraps the cursor: after the sixth quote (index 5) the next index is (5 + 1) %
        // 6 = 0.
        next = (next + 1) % QUOTES.length;
        return quote;
    }
}
