package com.iflytek.voiceads.update.b;

/**
 * 
 * 下载任务。状态：0 等待数据连接，1 开始下载，2 正在下载，4 下载完成，5 下载失败
 * 
 */
public class c {

	private long id;
	private int status;
	private long current;
	private long total;
	private boolean notify;
	private boolean silent;

	/**
	 * @param id 任务id
	 * @param status 任务状态
	 * @param current 已下载字节数
	 * @param total 总字节数
	 * @param notify 是否显示通知
	 * @param silent 为true时失败不显示错误通知
	 */
	public c(long id, int status, long current, long total, boolean notify, boolean silent) {
		this.id = id;
		this.status = status;
		this.current = current;
		this.total = total;
		this.notify = notify;
		this.silent = silent;
	}

	public long f() {
		return id;
	}

	public int k() {
		return status;
	}

	public long a() {
		return current;
	}

	public long l() {
		return total;
	}

	public boolean o() {
		return notify;
	}

	public boolean s() {
		return silent;
	}

	/**
	 * 设置进度百分比
	 */
	public void c(int percent) {
		this.current = this.total * percent / 100;
	}

}
