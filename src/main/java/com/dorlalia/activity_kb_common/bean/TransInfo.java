/*
 * Holds one payment transaction record as thirteen String fields. A record is filled either all at
 * once through the thirteen-argument constructor, or field by field through the setters after the
 * no-argument constructor. Nothing here parses, checks or converts the values, so amounts, times
 * and codes stay as text and any field left unset stays null. toString renders every field as
 * name='value', so an unset field prints as 'null' inside the quotes.
 */
package com.dorlalia.activity_kb_common.bean;

public class TransInfo {
    //交易状态
    private String type;
    //交易支付时间
    private String payTime;
    //交易流水号
    private String transSeq;
    //商户名称
    private String mchntNm;
    //商户编号
    private String mchntCd;
    //订单类型
    private String orderType;
    //交易金额
    private String transAt;
    //交易响应码
    private String respCd;
    //交易状态名称
    private String msg;
    //订单号
    private String orderId;
    //金额
    private String amount;
    /**
     * ticketAt and mchntMtAt are plain text, like the amount fields above. No arithmetic or format
     * check happens here, so callers that sum or compare them must parse them first.
     */
    private String ticketAt;
    private String mchntMtAt;

    /**
     * Leaves all thirteen fields null until the setters are called.
     */
    public TransInfo() {
    }

    /**
     * Arguments are positional and all Strings. Swapping two of them, for example mchntNm and
     * mchntCd, still compiles and silently stores each value in the other's field, so keep call
     * sites in exactly this order.
     */
    public TransInfo(String type, String payTime, String transSeq, String mchntNm,
                     String mchntCd, String orderType, String transAt, String respCd, String msg,
                     String orderId, String amount, String ticketAt, String mchntMtAt) {
        this.type = type;
        this.payTime = payTime;
        this.transSeq = transSeq;
        this.mchntNm = mchntNm;
        this.mchntCd = mchntCd;
        this.orderType = orderType;
        this.transAt = transAt;
        this.respCd = respCd;
        this.msg = msg;
        this.orderId = orderId;
        this.amount = amount;
        this.ticketAt = ticketAt;
        this.mchntMtAt = mchntMtAt;
    }

    public String getAmount() {
        return amount;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getMchntMtAt() {
        return mchntMtAt;
    }

    public String getMchntNm() {
        return mchntNm;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRespCd() {
        return respCd;
    }

    public String getTicketAt() {
        return ticketAt;
    }

    public String getTransAt() {
        return transAt;
    }

    public String getTransSeq() {
        return transSeq;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setMchntMtAt(String mchntMtAt) {
        this.mchntMtAt = mchntMtAt;
    }

    public void setMchntNm(String mchntNm) {
        this.mchntNm = mchntNm;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRespCd(String respCd) {
        this.respCd = respCd;
    }

    public void setTicketAt(String ticketAt) {
        this.ticketAt = ticketAt;
    }

    public void setTransAt(String transAt) {
        this.transAt = transAt;
    }

    public void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Fields are printed in declaration order, except that mchntCd comes before mchntNm. A null
     * field appears as the text null, e.g. type='null'.
     */
    @Override
    public String toString() {
        return "TransInfo{" +
                "type='" + type + '\'' +
                ", payTime='" + payTime + '\'' +
                ", transSeq='" + transSeq + '\'' +
                ", mchntCd='" + mchntCd + '\'' +
                ", mchntNm='" + mchntNm + '\'' +
                ", orderType='" + orderType + '\'' +
                ", transAt='" + transAt + '\'' +
                ", respCd='" + respCd + '\'' +
                ", msg='" + msg + '\'' +
                ", orderId='" + orderId + '\'' +
                ", amount='" + amount + '\'' +
                ", ticketAt='" + ticketAt + '\'' +
                ", mchntMtAt='" + mchntMtAt + '\'' +
                '}';
    }
}
