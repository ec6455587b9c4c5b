/*
 * Holds three registration counters as plain long values: failures, this month's count and the
 * total.
 */
package com.evsarel.pojo;

/**
 * 商户注册操作统计
 *
 */
public class RegistCount {
	
	/**
	 * The fields are package-private, so code in the same package can write them without the
	 * setters; each starts at 0.
	 */
	long registFailCount;
	
	long currentMonthCount;
	
	long totalCount;

	public long getRegistFailCount() {
		return registFailCount;
	}

	public void setRegistFailCount(long registFailCount) {
		this.registFailCount = registFailCount;
	}

	public long getCurrentMonthCount() {
		return currentMonthCount;
	}

	public void setCurrentMonthCount(long currentMonthCount) {
		this.currentMonthCount = currentMonthCount;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
	
	
}
