package com.iflytek.voiceads.update.b;

/**
 * 
 * 下载任务。状态：0 等待数据连接，1 开始下载，2 正在下载，4 下载完成，5 下载失败
 * 
 */
public class c {

	private long a;
	private int b;
	private long c;
	private long d;
	private boolean e;
	private boolean f;

	/**
	 * @param id 任务id
	 * @param status 任务状态
	 * @param current 已下载字节数
	 * @param total 总字节数
	 * @param notify 是否显示通知
	 * @param silent 为true时失败不显示错误通知
	 */
	public c(long id, int status, long current, long total, boolean notify, boolean silent) {
		this.a = id;
		this.b = status;
		this.c = current;
		this.d = total;
		this.e = notify;
		this.f = silent;
	}

	public long f() {
		return a;
	}

	public int k() {
		return b;
	}

	public long a() {
		return c;
	}

	public long l() {
		return d;
	}

	public boolean o() {
		return e;
	}

	public boolean s() {
		return f;
	}

	/**
	 * 设置进度百分比
	 */
	public void c(int percent) {
		this.c = this.d * percent / 100;
	}

}
