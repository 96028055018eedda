/*
 * Maps a pushed message to the ORMLite table tb_messages, with one column per annotated field. The
 * five-argument constructor fills only messageId, appId, title, content and createTime. The
 * database assigns id on insert, and the remaining fields keep their Java defaults (null or 0)
 * unless something else sets them.
 */
package com.landelin.ygtool.receiver.entity;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

/** 
 * @ClassName: MessageEntity 
 * @Description: pushMessage
 */
@DatabaseTable(tableName="tb_messages")
public class MessageEntity {

	/**
	 * Stays null until the entity is inserted, and is then set by the database.
	 */
	@DatabaseField(generatedId=true)
	private Long id; //序列号

	@DatabaseField
	private String messageId;
	@DatabaseField
	private int appId;
	@DatabaseField
	private String createTime; //创建时间
	@DatabaseField
	private String modifyTime; //修改时间
	@DatabaseField
	private int version;
	@DatabaseField
	private String messageTitle; //消息标题
	@DatabaseField
	private String messageContent; //消息内容
	@DatabaseField
	private String targetActivity; //要启动的Activity的path
	@DatabaseField
	private String targetURL; //要打开URL地址
	@DatabaseField
	private String otherTips; //其他信息

	/**
	 * ORMLite needs this no-argument constructor to create instances when it reads rows.
	 */
	public MessageEntity(){

	}

	/**
	 * Parameter order differs from field order: createTime comes last, after the content.
	 */
	public MessageEntity(String messageId,int appId,String messageTitle,String messageContent,String createTime){
		this.messageId = messageId;
		this.appId = appId;
		this.createTime = createTime;
		this.messageTitle = messageTitle;
		this.messageContent = messageContent;
	}

	@Override
	public String toString() {
		return "MessageEntity{" +
				"id=" + id +
				", messageId=" + messageId +
				", appId=" + appId +
				", createTime='" + createTime + '\'' +
				", modifyTime='" + modifyTime + '\'' +
				", version=" + version +
				", messageTitle='" + messageTitle + '\'' +
				", messageContent='" + messageContent + '\'' +
				", targetActivity='" + targetActivity + '\'' +
				", targetURL='" + targetURL + '\'' +
				", otherTips='" + otherTips + '\'' +
				'}';
	}
}
