/*
 * Holds one String field, succ, behind a getter and setter.
 */
package com.zendalia.wanka.app.content.model;

public class HjVoteResult {
  private String succ;

public String getSucc() {
	return succ;
}

public void setSucc(String succ) {
	this.succ = succ;
}
  
}
