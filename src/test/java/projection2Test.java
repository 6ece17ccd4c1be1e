/*
 * JUnit tests that start the projection2 sketch once in a temporary sketch folder and drive it
 * with posted mouse and key events. Each helper waits a few frames after posting, so the sketch
 * has handled the event before its fields or output files are checked. All tests share the one
 * running sketch and its state.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

public class projection2Test {

	static projection2 sketch = new projection2();
	static File dir;

	@BeforeClass
	public static void start() throws Exception {
		// Saved files land in this folder, which lets the save tests count what appeared.
		dir = Files.createTempDirectory("sketch").toFile();
		PApplet.runSketch(new String[] { "--sketch-path=" + dir, "projection2" }, sketch);
		frames(5);
	}

	static void frames(int n) throws InterruptedException {
		// Waits until frameCount has grown by n.
		for (int end = sketch.frameCount + n; sketch.frameCount < end;) Thread.sleep(20);
	}

	static void press() throws InterruptedException {
		sketch.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, 9, 9, PApplet.LEFT, 1));
		frames(5);
	}

	static void key(char c) throws InterruptedException {
		sketch.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, c, c));
		frames(3);
	}

	@Test
	public void startLaysOutWordsAndLoopsSong() throws Exception {
		String[] words = PApplet.split(PApplet.join(sketch.loadStrings("text.txt"), ' '), ' ');
		assertEquals(words.length, sketch.moves.length);
		for (int i = 0; i < words.length; i++) assertEquals(words[i], sketch.moves[i].word);
		assertEquals(10, sketch.moves[0].startx, 0);
		assertEquals(50, sketch.moves[0].starty, 0);
		// The second word starts one word-plus-space width after the first.
		assertEquals(10 + sketch.textWidth(words[0] + " "), sketch.moves[1].startx, 0.01);
		assertEquals(50, sketch.moves[1].starty, 0);
		// Skips the first row's words, which all have starty 50, to reach the second row's first
		// word.
		int i = 1;
		while (sketch.moves[i].starty == 50) i++;
		assertEquals(20, sketch.moves[i].startx, 0);
		assertEquals(90, sketch.moves[i].starty, 0);
		// each loop's rewind stops the song for a moment
		for (int t = 0; !sketch.song.isPlaying(); t++) {
			assertTrue(t < 50);
			Thread.sleep(20);
		}
		assertTrue(sketch.song.isLooping());
	}

	@Test
	public void mousePressTogglesDrift() throws Exception {
		press();
		assertTrue(sketch.animation);
		assertNotEquals(sketch.moves[0].starty, sketch.moves[0].y, 0);
		press();
		assertFalse(sketch.animation);
	}

	@Test
	public void nResetsWords() throws Exception {
		// Pressing first turns drift on, so the test shows that 'n' turns it off again.
		press();
		key('n');
		assertFalse(sketch.animation);
		for (projection2.wort w : sketch.moves) {
			assertEquals(w.startx, w.x, 0);
			assertEquals(w.starty, w.y, 0);
			assertEquals(0, w.direction, 0);
		}
	}

	@Test
	public void sSavesPng() throws Exception {
		key('s');
		// Only names made of digits and ".png" are counted.
		assertEquals(1, dir.list((d, n) -> n.matches("\\d+\\.png")).length);
	}

	@Test
	public void pRecordsOnePdfFrame() throws Exception {
		key('p');
		assertEquals(1, dir.list((d, n) -> n.matches("frame-\\d{4}\\.pdf")).length);
		assertFalse(sketch.record);
	}
}
