// Stand-in for the mtop upload SDK (mtopsdk.mtop.upload): the file of an upload task.
package mtopsdk.mtop.upload.domain;

/** The local file to upload and the business code it is filed under. */
public class UploadFileInfo {
	private String filePath;
	private String bizCode;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	@Override
	public String toString() {
		return "UploadFileInfo{filePath=" + filePath + ", bizCode=" + bizCode + "}";
	}
}
