/*
 * Gson copies the block key as a plain string rather than a boolean, so callers compare its text;
 * a reply without the key leaves block null.
 */
package com.ixvoria.model.hotel_personal_chat_check_block;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of check_block.php: "yes" when the conversation is blocked.
 */
public class PersonalChatCheckBlockResponse {

	@SerializedName("block")
	private String block;

	public void setBlock(String block){
		this.block = block;
	}

	public String getBlock(){
		return block;
	}

	@Override
 	public String toString(){
		return 
			"PersonalChatCheckBlockResponse{" + 
			"block = '" + block + '\'' + 
			"}";
		}
}
