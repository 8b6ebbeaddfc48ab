/*
 * Builds two ordinal lookup tables once at class initialization. Failure.Type constants CARD,
 * PAYMENT, _3DS and NETWORK map to cases 1 to 4, and CreditCardType constants MASTERCARD and VISA
 * map to 1 and 2, so switches read a fixed case from the table by ordinal.
 */
package app.chat;

import com.norrorex.chat.domain.Failure;
import com.norrorex.main.domain.entities.CreditCardType;

// Ordinal-to-case lookups used by switches over Failure.Type and CreditCardType.
public abstract class PaymentSwitchMappings {
    public static final int[] FAILURE_TYPE_MAPPING;
    public static final int[] CARD_TYPE_MAPPING;

    static {
        // Constants not listed keep slot 0 and match no case; swallowing NoSuchFieldError leaves a
        // constant that is absent at run time at 0 as well.
        int[] failureMapping = new int[Failure.Type.values().length];
        try {
            failureMapping[Failure.Type.CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            failureMapping[Failure.Type.PAYMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            failureMapping[Failure.Type._3DS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            failureMapping[Failure.Type.NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        FAILURE_TYPE_MAPPING = failureMapping;
        // Independent of the failure table, and sized by CreditCardType's own constant count.
        int[] cardMapping = new int[CreditCardType.values().length];
        try {
            cardMapping[CreditCardType.MASTERCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cardMapping[CreditCardType.VISA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        CARD_TYPE_MAPPING = cardMapping;
    }
}
