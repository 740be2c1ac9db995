/*
 * Stand-in for the phone that runs the game, and the program's start. On a phone, Android creates
 * MainActivity, libGDX's GL thread draws frames on a GL surface and the touch screen delivers
 * touches. Under Robolectric no GL surface exists, so this class plays the device's part: it builds
 * the activity on a screen of a given size and density, calls the renderer's onSurfaceCreated,
 * onSurfaceChanged and then onDrawFrame 60 times a second of game time, runs the main looper along
 * with the frames, and turns commands into touches and keys. It reports each screen the game
 * shows, each activity the app starts, each dialog and toast, and the wallpaper when it is set.
 *
 * Commands, one per line, in screen pixels with the origin at the top left:
 * tap X Y | down X Y | move X Y | up | drag X1 Y1 X2 Y2 | back | wait SECONDS
 *
 * Run as a program (java @target/phone phone.Phone, once mvn test has built target/phone) it reads
 * the commands from stdin and ends when stdin ends or the activity finishes; -Dphone.screen=WxH,
 * -Dphone.density=ldpi|mdpi|hdpi|xdpi and -Dphone.storage=mounted|removed choose the phone. Tests
 * drive it through the same methods.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.evrivex.twelveganeshas.MainActivity;
import com.game.data.GlobalData;
import com.game.data.GlobalSettings;
import com.game.screens.GameScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {

	public static final int FPS = 60;
	private static final long FRAME_NANOS = 1000000000L / FPS;

	public MainActivity activity;
	public AndroidGraphics graphics;
	public int width, height;
	/** Every line the phone reported, in order. */
	public final List<String> log = new ArrayList<String>();
	/** Every activity the app started, in order. */
	public final List<Intent> started = new ArrayList<Intent>();
	/** Prints each report as it happens, and paces the frames in real time. */
	public boolean live;

	private final GL10 gl = NoGL.create();
	private View view;
	private Field lastFrameTime;
	private long downTime, frames;
	private float lastX, lastY;
	private String screen;
	private Dialog dialog;
	private int toasts;
	private Bitmap wallpaper;

	/** The phone as the system properties describe it: 480x800 at hdpi, storage mounted. */
	public static Phone start() {
		String[] size = System.getProperty("phone.screen", "480x800").split("x");
		return start(Integer.parseInt(size[0]), Integer.parseInt(size[1]), System.getProperty("phone.density", "hdpi"),
				!"removed".equals(System.getProperty("phone.storage")));
	}

	/**
	 * Builds MainActivity on a screen of width x height pixels at the density of the given bucket
	 * (ldpi, mdpi, hdpi or xdpi), with or without external storage, and gives it its GL surface.
	 */
	public static Phone start(int width, int height, String density, boolean storage) {
		Phone phone = new Phone();
		phone.width = width;
		phone.height = height;
		phone.boot(density.equals("xdpi") ? "xhdpi" : density, storage);
		return phone;
	}

	private void boot(String qualifier, boolean storage) {
		newProcess();
		RuntimeEnvironment.setQualifiers(qualifier);
		ShadowEnvironment.setExternalStorageState(storage ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
		DataSource.setFileDescriptorTransform(Phone::describeAudio);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			int length = lengthOf(source);
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(length, 0);
			// A looping player's end restarts it, which schedules the next end, and Robolectric then
			// schedules it again: drop the pending ones here, right after the end, so one stays.
			info.scheduleEventAtOffset(length,
					(player, shadow) -> shadow.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT));
			return info;
		});
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		try {
			lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			lastFrameTime.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, width, height);
		report();
	}

	/**
	 * A phone starts the app in a new process. Here one JVM hosts one app after another, and the
	 * game's statics outlive the last one: put back what a new process has where the game reads a
	 * leftover (bodies of the old world, the ball's power, popups placed for the old screen).
	 */
	private static void newProcess() {
		GlobalData.paddle = GlobalData.ball = GlobalData.extraBallA = GlobalData.extraBallB = null;
		GlobalData.loader = null;
		GlobalData.ballRegions = null;
		GlobalData.MantraChant = null;
		GlobalData.current_power_of_ball = GlobalData.power_of_ball;
		try {
			Field pause = GameScreen.class.getDeclaredField("pause");
			pause.setAccessible(true);
			pause.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Draws one frame of 1/60 s and runs what the app posted to the main looper meanwhile. */
	public void frame() {
		if (finished()) {
			return;
		}
		long due = System.nanoTime() + FRAME_NANOS;
		try {
			lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl);
		// The looper's clock moves in whole milliseconds: 16 or 17 a frame, 1000 a second.
		frames++;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frames * 1000L / FPS - (frames - 1) * 1000L / FPS));
		report();
		while (live && System.nanoTime() < due) {
			LockSupport.parkNanos(due - System.nanoTime());
		}
	}

	/** Frames go on for this many seconds of game time. */
	public void waitFor(float seconds) {
		for (int i = Math.round(seconds * FPS); i > 0; i--) {
			frame();
		}
	}

	public void down(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up() {
		touch(MotionEvent.ACTION_UP, lastX, lastY);
	}

	private void touch(int action, float x, float y) {
		lastX = x;
		lastY = y;
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	/** A finger down for two frames, then lifted. */
	public void tap(float x, float y) {
		down(x, y);
		frame();
		up();
		frame();
	}

	/** A finger pressed at the first point, moved to the second over a quarter second, and lifted. */
	public void drag(float x1, float y1, float x2, float y2) {
		down(x1, y1);
		int steps = FPS / 4;
		for (int i = 1; i <= steps; i++) {
			move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		up();
		frame();
	}

	/** The back key, pressed for a frame and released. */
	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
		frame();
	}

	/** Carries out one command line; false for a line it does not know. */
	public boolean run(String line) {
		String[] w = line.trim().split("\\s+");
		float[] n = new float[w.length];
		for (int i = 1; i < w.length; i++) {
			n[i] = Float.parseFloat(w[i]);
		}
		switch (w[0] + "/" + (w.length - 1)) {
		case "tap/2":
			tap(n[1], n[2]);
			return true;
		case "down/2":
			down(n[1], n[2]);
			return true;
		case "move/2":
			move(n[1], n[2]);
			return true;
		case "up/0":
			up();
			return true;
		case "drag/4":
			drag(n[1], n[2], n[3], n[4]);
			return true;
		case "back/0":
			back();
			return true;
		case "wait/1":
			waitFor(n[1]);
			return true;
		default:
			return false;
		}
	}

	public Screen screen() {
		return GlobalSettings.game == null ? null : GlobalSettings.game.getScreen();
	}

	public boolean finished() {
		return activity.isFinishing();
	}

	private void report() {
		Screen now = screen();
		String name = now == null ? null : now.getClass().getSimpleName();
		if (name != null && !name.equals(screen)) {
			say(name);
		}
		screen = name;
		for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity)
				.getNextStartedActivity()) {
			started.add(intent);
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			say("activity " + intent.getAction() + " " + (inner == null ? intent : inner).getStringExtra(Intent.EXTRA_TEXT)
					+ " " + intent.getData());
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		if (latest != null && latest != dialog) {
			CharSequence text = latest instanceof ProgressDialog ? shadowOf((ProgressDialog) latest).getMessage()
					: latest instanceof AlertDialog ? shadowOf((AlertDialog) latest).getMessage() : "";
			say("dialog " + text);
		}
		dialog = latest;
		for (; toasts < ShadowToast.shownToastCount(); toasts++) {
			say("toast " + ShadowToast.getTextOfLatestToast());
		}
		Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		if (set != null && set != wallpaper) {
			say("wallpaper " + set.getWidth() + "x" + set.getHeight());
		}
		wallpaper = set;
	}

	private void say(String line) {
		log.add(line);
		if (live) {
			System.out.println(line);
		}
	}

	/**
	 * The media player's source for a sound file opened from the app's assets: its length in
	 * milliseconds, read from the file itself, makes the source's name.
	 */
	private static String describeAudio(FileDescriptor fd, long offset) {
		try {
			FileChannel channel = new FileInputStream(fd).getChannel();
			ByteBuffer head = ByteBuffer.allocate((int) Math.min(channel.size() - offset, 4 << 20));
			channel.read(head, offset);
			head.flip();
			return "audio " + offset + " " + AudioLength.millis(head.order(ByteOrder.LITTLE_ENDIAN));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int lengthOf(DataSource source) {
		try {
			Field name = DataSource.class.getDeclaredField("dataSource");
			name.setAccessible(true);
			String text = (String) name.get(source);
			return Integer.parseInt(text.substring(text.lastIndexOf(' ') + 1));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The program: the phone as the system properties say, commands from stdin. */
	@Test
	public void run() throws IOException {
		Phone phone = start();
		phone.live = true;
		for (String line : phone.log) {
			System.out.println(line);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !phone.finished(); line = in.readLine()) {
			if (!line.trim().isEmpty() && !phone.run(line)) {
				System.out.println("unknown command: " + line);
			}
		}
	}

	public static void main(String[] args) {
		// Robolectric leaves a non-daemon thread behind, so the program ends itself.
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
