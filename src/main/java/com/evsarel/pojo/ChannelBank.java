/*
 * Describes one bank as supported by one channel: bank code and name, channel id, code and name, a
 * card type, a transaction type and a status. The two pairs of constants give the string codes for
 * transType and cardType. The setters accept any string, so these fields hold whatever callers put
 * in.
 */
package com.evsarel.pojo;

public class ChannelBank {

	private String bankCode;
	private String bankName;
	private String cardType;
	private Long channelBankId;
	private String channelCode;
	private Long channelId;
	private String channelName;
	private String status;
	private String transType;
	public static final String TRANS_TYPE_PAY="1";
	public static final String TRANS_TYPE_WITHDRAW="2";
	/**
	 * cardType codes use the same strings, "1" and "2", as transType, so a check must read the
	 * right field. Comparing the wrong field against the wrong constant still finds a match.
	 */
	public static final String CARD_TYPE_PRIVATE="1";
	public static final String CARD_TYPE_PUBLIC="2";
	public String getBankCode() {
		return bankCode;
	}
	public String getBankName() {
		return bankName;
	}
	public String getCardType() {
		return cardType;
	}
	public Long getChannelBankId() {
		return channelBankId;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public Long getChannelId() {
		return channelId;
	}
	public String getChannelName() {
		return channelName;
	}
	public String getStatus() {
		return status;
	}
	public String getTransType() {
		return transType;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setChannelBankId(Long channelBankId) {
		this.channelBankId = channelBankId;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}

}
