/*
 * Immutable carrier of a payment's amount and pay type, both kept as the strings the constructor
 * is given.
 */
package event;

/**
 * 收款语音播报事件（MediaService 按金额和支付方式播报）
 */
public class PaymentVoiceEvent {
    private final String amount;
    private final String payType;

    public PaymentVoiceEvent(String amount, String payType) {
        this.amount = amount;
        this.payType = payType;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }
}
