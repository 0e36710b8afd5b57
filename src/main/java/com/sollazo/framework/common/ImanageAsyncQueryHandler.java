/*
 * Runs the data operations of a DbAsyncQueryProcess on one background thread and hands each result
 * back through this handler's own looper. Each start method packs the cookie, method name and
 * params into a WorkerArgs. It posts that to the worker handler with the caller's token in what
 * and an event code in arg1. The worker calls the matching process method, stores the return value
 * in the same WorkerArgs and sends it back to this handler with the same token and event code.
 * handleMessage then casts the result by event code and calls the matching completion hook, which
 * subclasses override.
 */
package com.sollazo.framework.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A helper class that makes it easier to asynchronously call a delegate method
 * that returns the result in a {@link Handler}callback.
 */
public abstract class ImanageAsyncQueryHandler extends Handler {
	private static final String TAG = "AsyncQuery";
	private static final boolean LOCAL_LOGV = false;

	/**
	 * Event codes travel in arg1 on both the request and the reply, so the worker and
	 * handleMessage pick the same branch. The token travels separately in what, so any token value
	 * may be used without clashing with these codes.
	 */
	private static final int EVENT_ARG_QUERY = 1;
	private static final int EVENT_ARG_INSERT = 2;
	private static final int EVENT_ARG_UPDATE = 3;
	private static final int EVENT_ARG_DELETE = 4;
	private static final int EVENT_ARG_QUERYFORCURSOR = 5;

	/**
	 * Created once under the class lock and shared by every instance. All operations from all
	 * handlers therefore run one at a time, in the order they were posted.
	 */
	private static Looper sLooper;
	/**
	 * Per-instance handler bound to the shared worker looper; its queue is the one cancelOperation
	 * searches.
	 */
	private Handler _mWorkerThreadHandler;

	/**
	 * Inner, non-static class so it can read the outer _mResolver; runs on the worker thread.
	 */
	protected class WorkerHandler extends Handler {
		public WorkerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// If the process has been garbage collected, the message is dropped: no reply is sent
			// and no completion hook is ever called for this operation.
			DbAsyncQueryProcess process = _mResolver.get();

			if (process == null) {
				return;
			}

			ImanageAsyncQueryHandler.WorkerArgs args = (ImanageAsyncQueryHandler.WorkerArgs) msg.obj;
			int token = msg.what;
			int event = msg.arg1;

			switch (event) {
				case EVENT_ARG_QUERY:
					List queryResult = null;
					try {
						// Any exception is logged and the result stays null, so onQueryComplete
						// receives null on failure.
						queryResult = process.query(args.methodName, args.params);
					} catch (Exception e) {
						Log.w(TAG, e.toString());
					}
					args.result = queryResult;
					break;

				case EVENT_ARG_QUERYFORCURSOR:
					Cursor queryForCursorResult = null;
					try {
						// As with query, a failure is logged and onQueryForCursorComplete receives
						// a null cursor.
						queryForCursorResult = process.queryForCursor(args.methodName, args.params);
					} catch (Exception e) {
						Log.w(TAG, e.toString());
					}
					args.result = queryForCursorResult;
					break;

				case EVENT_ARG_INSERT:
					long rowID = process.insert(args.methodName, args.params);
					// The primitive return value is boxed into result; handleMessage relies on the
					// event code to cast it back to Long.
					args.result = rowID;
					break;

				case EVENT_ARG_UPDATE:
					int updatedRows = process.update(args.methodName, args.params);
					args.result = updatedRows;
					break;

				case EVENT_ARG_DELETE:
					int deletedRows = process.delete(args.methodName, args.params);
					args.result = deletedRows;
					break;
			}

			// passing the original token value back to the caller
			// on top of the event values in arg1.
			Message reply = args.handler.obtainMessage(token);
			// The same WorkerArgs object goes back, so the cookie and method name reach the hook
			// unchanged.
			reply.obj = args;
			reply.arg1 = msg.arg1;

			// Delivered on the thread of args.handler's looper, which is this outer handler.
			reply.sendToTarget();
		}
	}

	/**
	 * Weak, so a pending operation does not keep the process alive.
	 */
	final WeakReference<DbAsyncQueryProcess> _mResolver;

	/**
	 * Create a new asynchronous query handler.
	 * 
	 * @param resolver
	 *            the DbAsyncQueryProcess to use
	 */
	public ImanageAsyncQueryHandler(DbAsyncQueryProcess resolver) {
		_mResolver = new WeakReference<DbAsyncQueryProcess>(resolver);

		// Locking on the class keeps two constructors running on different threads from both
		// starting a worker thread.
		synchronized (ImanageAsyncQueryHandler.class) {
			if (sLooper == null) {
				HandlerThread thread = new HandlerThread("AsyncQueryWorker");
				thread.start();

				sLooper = thread.getLooper();
			}
		}

		// createHandler is called from this constructor, so a subclass may supply a different
		// worker handler for the shared looper.
		_mWorkerThreadHandler = createHandler(sLooper);
	}

	protected Handler createHandler(Looper looper) {
		return new WorkerHandler(looper);
	}

	/**
	 * This method begins an asynchronous query. When the query is done
	 * {@link #onQueryComplete} is called.
	 * 
	 * @param token
	 *            An identifier for the operation.
	 * @param cookie
	 *            An object that gets passed into {@link #onQueryComplete}
	 * @param methodName
	 *            The reflection service method name
	 * @param params
	 *            method necessary params
	 */
	public void startQuery(int token, Object cookie, String methodName, Object params) {
		// obtainMessage(token) sets what to the token, which is the key cancelOperation matches
		// on. For example, startQuery(7, …) queues what=7, arg1=1, and the reply arrives with
		// what=7, arg1=1, leading to onQueryComplete(7, …).
		Message msg = _mWorkerThreadHandler.obtainMessage(token);
		msg.arg1 = EVENT_ARG_QUERY;

		WorkerArgs args = new WorkerArgs();
		args.handler = this;
		args.methodName = methodName;
		args.params = params;
		args.cookie = cookie;
		msg.obj = args;

		_mWorkerThreadHandler.sendMessage(msg);
	}

	/**
	 * This method begins an asynchronous query for a cursor. When the query is
	 * done {@link #onQueryForCursorComplete} is called.
	 * 
	 * @param token
	 *            An identifier for the operation.
	 * @param cookie
	 *            An object that gets passed into {@link #onQueryForCursorComplete}
	 * @param methodName
	 *            The reflection service method name
	 * @param params
	 *            method necessary params
	 */
	public void startQueryForCursor(int token, Object cookie, String methodName, Object params) {
		// Same packing as startQuery, but arg1=5 routes the work to queryForCursor and the reply
		// to onQueryForCursorComplete.
		Message msg = _mWorkerThreadHandler.obtainMessage(token);
		msg.arg1 = EVENT_ARG_QUERYFORCURSOR;

		WorkerArgs args = new WorkerArgs();
		args.handler = this;
		args.methodName = methodName;
		args.params = params;
		args.cookie = cookie;
		msg.obj = args;

		_mWorkerThreadHandler.sendMessage(msg);
	}

	/**
	 * Cancel asynchronous operations with the given token that have not yet
	 * been dispatched.
	 * 
	 * @param token
	 *            The token representing the group of asynchronous operations to
	 *            be canceled.
	 */
	public final void cancelOperation(int token) {

		// Removes only messages still waiting in the worker queue whose what equals the token,
		// whatever their event type. An operation already running still completes and calls its
		// hook, as does a reply already posted. Several operations sharing token 7 are all dropped
		// by cancelOperation(7).
		_mWorkerThreadHandler.removeMessages(token);
	}

	/**
	 * This method begins an asynchronous insert. When the insert operation is
	 * done {@link #onInsertComplete} is called.
	 * 
	 * @param token
	 *            An identifier for the operation.
	 * @param cookie
	 *            An object that gets passed into {@link #onInsertComplete}
	 * @param methodName
	 *            The reflection service method name
	 * @param params
	 *            method necessary params
	 */
	public final void startInsert(int token, Object cookie, String methodName, Object params) {
		// arg1=2 routes the work to process.insert and the reply to onInsertComplete with the
		// returned long.
		Message msg = _mWorkerThreadHandler.obtainMessage(token);
		msg.arg1 = EVENT_ARG_INSERT;

		WorkerArgs args = new WorkerArgs();
		args.handler = this;
		args.methodName = methodName;
		args.params = params;
		args.cookie = cookie;
		msg.obj = args;

		_mWorkerThreadHandler.sendMessage(msg);
	}

	/**
	 * This method begins an asynchronous update. When the update operation is
	 * done {@link #onUpdateComplete} is called.
	 * 
	 * @param token
	 *            An identifier for the operation.
	 * @param cookie
	 *            An object that gets passed into {@link #onUpdateComplete}
	 * @param methodName
	 *            The reflection service method name
	 * @param params
	 *            method necessary params
	 */
	public final void startUpdate(int token, Object cookie, String methodName, Object params) {
		// arg1=3 routes the work to process.update and the reply to onUpdateComplete with the
		// returned count.
		Message msg = _mWorkerThreadHandler.obtainMessage(token);
		msg.arg1 = EVENT_ARG_UPDATE;

		WorkerArgs args = new WorkerArgs();
		args.handler = this;
		args.cookie = cookie;
		args.methodName = methodName;
		args.params = params;
		msg.obj = args;

		_mWorkerThreadHandler.sendMessage(msg);
	}

	/**
	 * This method begins an asynchronous delete. When the delete operation is
	 * done {@link #onDeleteComplete} is called.
	 * 
	 * @param token
	 *            An identifier for the operation.
	 * @param cookie
	 *            An object that gets passed into {@link #onDeleteComplete}
	 * @param methodName
	 *            The reflection service method name
	 * @param params
	 *            method necessary params
	 */
	public final void startDelete(int token, Object cookie, String methodName, Object params) {
		// arg1=4 routes the work to process.delete and the reply to onDeleteComplete with the
		// returned count.
		Message msg = _mWorkerThreadHandler.obtainMessage(token);
		msg.arg1 = EVENT_ARG_DELETE;

		WorkerArgs args = new WorkerArgs();
		args.handler = this;
		args.cookie = cookie;
		args.methodName = methodName;
		args.params = params;
		msg.obj = args;

		_mWorkerThreadHandler.sendMessage(msg);
	}

	/**
	 * Called when an asynchronous query is completed.
	 * 
	 * @param token
	 *            the token to identify the query, passed in from
	 *            {@link #startQuery}.
	 * @param cookie
	 *            the cookie object that's passed in from
	 *            {@link #startQuery}.
	 * @param methodName
	 *            The reflection service method name
	 * @param result
	 *            The list holding the results from the query, null on error.
	 */
	protected void onQueryComplete(int token, Object cookie, String methodName, List result) {
	}

	/**
	 * Called when a cursor query finishes; cursor is null if queryForCursor threw.
	 */
	protected void onQueryForCursorComplete(int token, Object cookie, String methodName, Cursor cursor) {
	}

	/**
	 * Called when an asynchronous insert is completed.
	 * 
	 * @param token
	 *            the token to identify the query, passed in from
	 *            {@link #startInsert}.
	 * @param cookie
	 *            the cookie object that's passed in from
	 *            {@link #startInsert}.
	 * @param methodName
	 *            The reflection service method name
	 * @param id
	 *            the insert result long type.
	 */
	protected void onInsertComplete(int token, Object cookie, String methodName, long id) {
	}

	/**
	 * Called when an asynchronous update is completed.
	 * 
	 * @param token
	 *            the token to identify the query, passed in from
	 *            {@link #startUpdate}.
	 * @param cookie
	 *            the cookie object that's passed in from
	 *            {@link #startUpdate}.
	 * @param methodName
	 *            The reflection service method name
	 * @param num
	 *            the int type of updated row number.
	 */
	protected void onUpdateComplete(int token, Object cookie, String methodName, int num) {
	}

	/**
	 * Called when an asynchronous delete is completed.
	 * 
	 * @param token
	 *            the token to identify the query, passed in from
	 *            {@link #startDelete}.
	 * @param cookie
	 *            the cookie object that's passed in from
	 *            {@link #startDelete}.
	 * @param methodName
	 *            The reflection service method name
	 * @param num
	 *            the delete result int type.
	 */
	protected void onDeleteComplete(int token, Object cookie, String methodName, int num) {
	}

	/**
	 * Handles the message sent to Handler.
	 * 
	 * @param msg
	 *            the message to be handled.
	 */
	@Override
	public void handleMessage(Message msg) {
		// Runs on this handler's looper thread and receives only the replies built by the worker,
		// so msg.obj is always a WorkerArgs.
		ImanageAsyncQueryHandler.WorkerArgs args = (ImanageAsyncQueryHandler.WorkerArgs) msg.obj;

		int token = msg.what;
		int event = msg.arg1;

		switch (event) {
			case EVENT_ARG_QUERY:
				onQueryComplete(token, args.cookie, args.methodName, (List) args.result);
				break;

			case EVENT_ARG_QUERYFORCURSOR:
				onQueryForCursorComplete(token, args.cookie, args.methodName, (Cursor) args.result);
				break;

			case EVENT_ARG_INSERT:
				// The Long is unboxed into the long parameter of the hook.
				onInsertComplete(token, args.cookie, args.methodName, (Long) args.result);
				break;

			case EVENT_ARG_UPDATE:
				onUpdateComplete(token, args.cookie, args.methodName, (Integer) args.result);
				break;

			case EVENT_ARG_DELETE:
				onDeleteComplete(token, args.cookie, args.methodName, (Integer) args.result);
				break;
		}
	}

	/**
	 * One instance per operation, written on the calling thread, filled in with result on the
	 * worker, then read back here. Each hand-off goes through a message queue.
	 */
	protected static final class WorkerArgs {
		public Handler handler;
		public Object cookie;
		public String methodName;
		public Object params;
		public ContentValues values;
		public Object result;
	}
}
