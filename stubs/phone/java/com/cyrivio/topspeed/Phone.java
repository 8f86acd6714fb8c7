/*
 * Stand-in for the Android phone that hosts the app (not part of the game). Robolectric plays the
 * Android system; this class adds what a device does on top of it: a GPU that accepts every GL10
 * call and draws nothing, the render thread that drives AndroidGraphics, touches and keys handed to
 * the app's own AndroidInput, and the files folder that survives between starts (-Ddata=DIR).
 * Run a play file with: mvn -q test -Dtest=Phone -Dplay=FILE [-Ddata=DIR]
 */
package com.cyrivio.topspeed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AndroidGraphics graphics;
	private File dataDir;
	private Thread renderThread;
	private volatile boolean rendering = true;
	private volatile Throwable failure;
	private final List<String> screens = Collections.synchronizedList(new ArrayList<>()); // each screen change
	private final ConcurrentLinkedQueue<FutureTask<?>> tasks = new ConcurrentLinkedQueue<>();
	private final List<String> urls = new ArrayList<>();
	private long downTime;
	private boolean exited;

	/** Entry for mvn -q test -Dtest=Phone -Dplay=FILE [-Ddata=DIR]. */
	@Test
	public void run() {
		String play = System.getProperty("play"), data = System.getProperty("data");
		assertNotNull("give the play file with -Dplay=FILE", play);
		Phone phone = start(data == null ? null : new File(data));
		phone.play(new File(play));
		if (!phone.exited) phone.exit();
	}

	/** Copies dataDir (may be null) into the files folder, starts the app and its render thread. */
	public static Phone start(File dataDir) {
		Phone phone = new Phone();
		phone.dataDir = dataDir;
		if (dataDir != null && dataDir.isDirectory()) copy(dataDir, phone.filesDir());
		// Every music file "plays" for a second and prepares at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		phone.controller = Robolectric.buildActivity(MainActivity.class).setup();
		phone.activity = phone.controller.get();
		phone.graphics = (AndroidGraphics) phone.activity.getGraphics();
		phone.renderThread = new Thread(phone::render, "GLThread");
		phone.renderThread.setDaemon(true);
		phone.renderThread.start();
		phone.pump(() -> !phone.screens.isEmpty(), 60, "the game's create()");
		return phone;
	}

	/** The GL thread: surface created and sized, then a frame every 1/60 s until the phone stops. */
	private void render() {
		GL10 gl = gpu();
		String screen = null;
		try {
			Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
			setupGL.setAccessible(true);
			setupGL.invoke(graphics, gl);
			graphics.onSurfaceChanged(gl, 480, 800);
		} catch (Throwable t) {
			failure = t instanceof InvocationTargetException ? t.getCause() : t;
		}
		while (rendering) {
			long next = System.nanoTime() + 16_666_667L;
			for (FutureTask<?> task; (task = tasks.poll()) != null;) task.run();
			// After a failure the frames go on, so a main thread waiting in pause/destroy is let go.
			try {
				graphics.onDrawFrame(gl);
			} catch (Throwable t) {
				if (failure == null) failure = t;
			}
			Screen now = game().getScreen();
			String name = now == null ? null : now.getClass().getSimpleName();
			if (name != null && !name.equals(screen)) {
				System.out.println("SCREEN " + name);
				screens.add(name);
				screen = name;
			}
			long sleep = next - System.nanoTime();
			if (sleep > 0) try {
				Thread.sleep(sleep / 1_000_000, (int) (sleep % 1_000_000));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** A GPU that takes every call: defaults back, fresh names from glGen*, a name for glGetString. */
	private static GL10 gpu() {
		int[] names = {0};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, m, args) -> {
			if (m.getName().startsWith("glGen")) {
				int n = (Integer) args[0];
				if (args[1] instanceof int[]) for (int i = 0; i < n; i++) ((int[]) args[1])[(Integer) args[2] + i] = ++names[0];
				else for (int i = 0; i < n; i++) ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, ++names[0]);
			}
			Class<?> type = m.getReturnType();
			if (type == String.class) return "phone";
			return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
		});
	}

	/** Idles the main looper, reports opened URLs and render thread failures until done or maxSeconds. */
	private void pump(BooleanSupplier done, float maxSeconds, String what) {
		long end = System.nanoTime() + (long) (maxSeconds * 1e9);
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (Intent.ACTION_VIEW.equals(i.getAction())) {
					urls.add(i.getDataString());
					System.out.println("URL " + i.getDataString());
				}
			}
			if (failure != null) {
				rendering = false;
				throw new AssertionError("the app threw on the render thread", failure);
			}
			if (done.getAsBoolean()) return;
			if (System.nanoTime() > end) {
				if (what == null) return;
				throw new AssertionError("waited " + maxSeconds + " s for " + what + ", screens so far " + screens);
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public void play(File script) {
		try {
			for (String line : Files.readAllLines(script.toPath())) {
				if (!line.isBlank() && !line.trim().startsWith("#")) step(line.trim());
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	public void step(String line) {
		System.out.println("> " + line);
		String[] a = line.split("\\s+");
		switch (a[0]) {
		case "wait": waitSeconds(Float.parseFloat(a[1])); break;
		case "tap": tap(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
		case "down": down(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
		case "move": move(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
		case "up": up(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
		case "key": key(a[1]); break;
		case "hold": hold(a[1], Float.parseFloat(a[2])); break;
		case "exit": exit(); break;
		default: throw new AssertionError("unknown step: " + line);
		}
	}

	public void waitSeconds(float s) {
		pump(() -> false, s, null);
	}

	public void tap(int x, int y) {
		down(x, y);
		waitSeconds(0.1f);
		up(x, y);
	}

	public void down(int x, int y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, int x, int y) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		input().onTouch(graphics.getView(), e);
		e.recycle();
		frame();
	}

	public void key(String name) {
		hold(name, 0.1f);
	}

	/** Presses the key with the libGDX name (Input.Keys; its codes are Android's), waits s, releases it. */
	public void hold(String name, float s) {
		int code;
		try {
			code = Input.Keys.class.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError("no key " + name);
		}
		long time = SystemClock.uptimeMillis();
		input().onKey(graphics.getView(), code, new KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0));
		waitSeconds(s);
		input().onKey(graphics.getView(), code, new KeyEvent(time, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
		frame();
	}

	/** Returns once a whole frame has been drawn, so the app has taken the input handed to it. */
	private void frame() {
		call(() -> null);
		call(() -> null);
	}

	/** Finishes the activity (pause, stop, destroy; the game's dispose saves), copies the files back. */
	public void exit() {
		pump(() -> true, 0, null);
		activity.finish();
		controller.pause().stop().destroy();
		pump(() -> true, 0, null);
		rendering = false;
		try {
			renderThread.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		exited = true;
		if (dataDir != null) copy(filesDir(), dataDir);
		try (Stream<Path> files = Files.walk(filesDir().toPath())) {
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
				System.out.println("FILE " + filesDir().toPath().relativize(f) + ": " + Files.readString(f, StandardCharsets.ISO_8859_1));
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the game's screen is (or has been, for a frame at least, since the call) of that class. */
	public void waitFor(String screenClassSimpleName, float maxSeconds) {
		int from = Math.max(0, screens.size() - 1);
		pump(() -> screens.lastIndexOf(screenClassSimpleName) >= from, maxSeconds, "screen " + screenClassSimpleName);
	}

	public MottoStarter game() {
		return (MottoStarter) activity.getApplicationListener();
	}

	/** Runs c on the render thread between two frames and returns its result. */
	public <T> T call(Callable<T> c) {
		FutureTask<T> task = new FutureTask<>(c);
		tasks.add(task);
		pump(task::isDone, 60, "a call on the render thread");
		try {
			return task.get();
		} catch (ExecutionException e) {
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw new AssertionError(e.getCause());
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public List<String> urls() {
		return urls;
	}

	/** The app's files folder, the root of Gdx.files.local. */
	public File filesDir() {
		return RuntimeEnvironment.getApplication().getFilesDir();
	}

	private AndroidInput input() {
		return (AndroidInput) activity.getInput();
	}

	private static void copy(File from, File to) {
		try (Stream<Path> files = Files.walk(from.toPath())) {
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				Path target = to.toPath().resolve(from.toPath().relativize(f));
				Files.createDirectories(target.getParent());
				Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
