/*
 * Keeps one line-based TCP connection to a host and port and turns each received line into a
 * JsonObject passed to a BtSocketCallback. connect opens the socket, its UTF-8 reader and a writer
 * under socketLock, then starts one listener thread. sendMessage writes newline-terminated
 * messages from the caller's thread. disconnect sets the aborting flag, closes the socket so the
 * listener's blocked read ends, and waits for that thread. The flag is never cleared, so once
 * disconnect has run, connect always throws and a new instance is needed to reconnect.
 */
package com.talvario.sdk.bluetooth;

import android.os.StrictMode;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

// Socket connection with a thread that listens for received messages
public class BtShimSocketConnection {
	private static final String TAG = "BtShimSocketConnection";
	private final String host;
	private final int port;
	private final BtSocketCallback callback;
	private Socket socket;
	private BufferedReader reader;
	private PrintWriter writer;
	private SocketListenerThread listenerThread;
	private final Object socketLock = new Object();
	private final Object listenerLock = new Object();
	private final AtomicBoolean aborting = new AtomicBoolean(false);

	/**
	 * Blocks on readLine in its own thread, so onJSONReceived runs on this thread, one message at
	 * a time, in arrival order.
	 */
	public class SocketListenerThread extends Thread {
		@Override
		public void run() {
			try {
				String message = null;
				while (true) {
					if (null == reader) {
						throw new CmtBluetoothException(TAG + " SocketListenerThread: mInput is null");
					}
					message = reader.readLine();

					// readLine returns null at end of stream, which happens when the peer closes
					// its side.
					if (null == message) {
						throw new CmtBluetoothException(TAG + " SocketListenerThread: received null message");
					}

					// parse into JSON
					JsonObject jsonMessage = null;
					try {
						Gson gson = new Gson();
						jsonMessage = gson.fromJson(message, JsonObject.class);
						BtJSONUtilKt.getTypeFromJson(jsonMessage).getValue();
					} catch (JsonParseException e) {
						Log.e(TAG, "SocketListenerThread: malformed input, not a JSON string");
						jsonMessage = null;
					}


					if (null != jsonMessage) {
						// pass to handler
						callback.onJSONReceived(jsonMessage);
					}
				}
			} catch (IOException e) {
				// disconnect sets aborting before closing the socket, so the read failure the
				// close causes ends the thread quietly; any other I/O failure is rethrown.
				if (aborting.get()) {
					Log.i(TAG, " SocketListenerThread: exiting because of socket closure");
					return;
				}
				Log.e(TAG, e.getMessage());
				throw (CmtBluetoothException) new CmtBluetoothException(
						TAG + " SocketListenerThread: socket connection closed by error").initCause(e);
			}
		}
	}

	public BtShimSocketConnection(String host, int port, BtSocketCallback callback) {
		this.host = host;
		this.port = port;
		this.callback = callback;
	}

	/**
	 * Create a communications socket and an associated thread to listen for received messages.
	 */
	public boolean connect() {
		// The thread policy is relaxed to permit everything, so StrictMode doesn't flag socket
		// work on the calling thread, which may be the main thread. The original policy is put
		// back on each exit path.
		StrictMode.ThreadPolicy originalStrictModePolicy = StrictMode.getThreadPolicy();
		StrictMode.ThreadPolicy ghettoSocketPolicy = new StrictMode.ThreadPolicy.Builder()
				.permitAll()
				.build();
		StrictMode.setThreadPolicy(ghettoSocketPolicy);
		try {
			synchronized (socketLock) {
				if (aborting.get()) {
					StrictMode.setThreadPolicy(originalStrictModePolicy);
					throw new CmtBluetoothException(TAG + " connect: the connection is already aborting");
				}
				socket = new Socket(host, port);
				reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				writer = new PrintWriter(socket.getOutputStream());
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			StrictMode.setThreadPolicy(originalStrictModePolicy);
			throw (CmtBluetoothException) new CmtBluetoothException(
					TAG + " connect: IOException from Socket creation:").initCause(e);
		}

		StrictMode.setThreadPolicy(originalStrictModePolicy);

		// A second connect reuses the running listener thread instead of starting another one.
		synchronized (listenerLock) {
			if (null == listenerThread) {
				listenerThread = new SocketListenerThread();
				listenerThread.start();
				Log.i(TAG, "connect: mListenerThread is created and started");
			} else {
				Log.w(TAG, "connect: mListenerThread already exists");
			}
		}
		return true;
	}

	public void disconnect() {
		try {
			synchronized (socketLock) {
				// Setting the flag and closing the socket inside socketLock stops connect from
				// opening a new socket in between.
				aborting.set(true);
				if (socket != null) {
					socket.close();
					socket = null;
				} else {
					Log.w(TAG, "disconnect: mSocket is null");
				}
			}
			Log.i(TAG, "socket close called, socket instance set to null");
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw (CmtBluetoothException) new CmtBluetoothException(
					TAG + " disconnect: IOException from Socket.close").initCause(e);
		}

		synchronized (listenerLock) {
			if (null != listenerThread) {
				try {
					// Waits at most one second; a thread still alive after that is reported by an
					// exception, and the field keeps its reference.
					listenerThread.join(1000);
				} catch (InterruptedException e) {
					Log.e(TAG, e.getMessage());
				}
				if (listenerThread.isAlive()) {
					throw new CmtBluetoothException(TAG + " disconnect: listener thread is still alive");
				}
				listenerThread = null;
			} else {
				Log.w(TAG, "disconnect: mListenerThread is null");
			}
		}
	}

	// returns true if the message was sent, false otherwise
	public boolean sendMessage(String jsonMessage) {
		StrictMode.ThreadPolicy originalStrictModePolicy = StrictMode.getThreadPolicy();
		StrictMode.ThreadPolicy ghettoSocketPolicy = new StrictMode.ThreadPolicy.Builder()
				.permitAll()
				.build();
		StrictMode.setThreadPolicy(ghettoSocketPolicy); // allows socket use on the calling thread
		boolean sent = false;
		synchronized (socketLock) {
			// Returns false before connect or after disconnect, when socket is null; in that case
			// the message is not queued.
			if (null != socket && null != writer) {
				writer.write(jsonMessage + "\n");
				writer.flush();
				sent = true;
				Log.i(TAG, "message sent: " + jsonMessage);
			}
		}
		StrictMode.setThreadPolicy(originalStrictModePolicy);
		return sent;
	}

	public interface BtSocketCallback {
		/**
		 * Handles the received data, if of a known type.
		 */
		void onJSONReceived(JsonObject jsonMessage);
	}
}
