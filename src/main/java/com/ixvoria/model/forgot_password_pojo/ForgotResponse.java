/*
 * Gson copies the reply's message key into the only field; a reply without that key yields a null
 * message rather than an error.
 */
package com.ixvoria.model.forgot_password_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of forgotpassword.php for a registered email.
 */
public class ForgotResponse {

	@SerializedName("message")
	private String message;

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	@Override
 	public String toString(){
		return 
			"ForgotResponse{" + 
			"message = '" + message + '\'' + 
			"}";
		}
}
