/*
 * Represents one row of a parameter dictionary as a serializable bean with plain getters and
 * setters, and prints all six fields in toString.
 */
package com.evsarel.pojo;

import java.io.Serializable;

/**
 * 
 * <p>Title: ParamDict.java</p>
 * <p>Description: 参数字典表实体类</p>
 */
public class ParamDict implements Serializable{
	
	/**
	 * This fixed value keeps serialized ParamDict objects readable after compatible edits;
	 * changing the number makes earlier serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 2604511709212079168L;

	private Long id;        //ID
	
	private String code;    //层级代码
	
	private String name;    //显示名称
	
	private String value;   //参数值
	
	private String classCode;  //分类编码
	
	private String remark;     //参数描述

	public String getClassCode() {
		return classCode;
	}

	public String getCode() {
		return code;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public String getValue() {
		return value;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public String toString(){
       // Fields are appended in a fixed order, ID first and REMARK last. A null field prints as
       // the word null, so id null and code "01" give " ID: null CODE: 01".
       StringBuffer sb=new StringBuffer();
       sb.append("[ParamDict:");
       sb.append(" ID: ");
       sb.append(id);
       sb.append(" CODE: ");
       sb.append(code);
       sb.append(" NAME: ");
       sb.append(name);
       sb.append(" VALUE: ");
       sb.append(value);
       sb.append(" CLASSCODE: ");
       sb.append(classCode);
       sb.append(" REMARK: ");
       sb.append(remark);
       
       return sb.toString();
    }
}
