package cn.norrovia.events;

public class ULEvent {
	public Object data;
	boolean stopped;

	ULEvent(Object data) {
		this.data = data;
	}

	/** Keeps the listeners after the current one from receiving this event. */
	public void stopImmediatePropagation() {
		stopped = true;
	}

	public interface EventCallBack {
		void callEvent(ULEvent event);
	}
}
