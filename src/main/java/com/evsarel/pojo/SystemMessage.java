/*
 * Read-only system message; it is Serializable, so it can travel whole in Intent extras or
 * bundles. All fields, including the Long id, may be null.
 */
package com.evsarel.pojo;

import java.io.Serializable;

/**
 * 系统消息
 */
public class SystemMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long msgId;
	private String title;
	private String content;
	private String regTime;
	private String urgent;

	public Long getMsgId() {
		return msgId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getRegTime() {
		return regTime;
	}

	public String getUrgent() {
		return urgent;
	}
}
