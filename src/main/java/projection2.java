import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PFont;

public class projection2 extends PApplet {

	// audio

	Minim minim;
	AudioPlayer song;

	// create objects
	wort[] moves;

	// init position
	float xtext = 10.0f;
	float ytext = 50.0f;

	// animation or not ?
	Boolean animation = false;
	Boolean record = false;

	// the font
	PFont myFont;
	// get a random color
	int farbe = color(random(255), random(255), random(255));

	public int sketchWidth() { return displayWidth; }
	public int sketchHeight() { return displayHeight; }
	public String sketchRenderer() { return OPENGL; }

	public void setup() {
		
		size(displayWidth, displayHeight, OPENGL);
		
		smooth();
		fill(farbe);
		//load music
		minim = new Minim(this);
		song = minim.loadFile("always-rising.mp3");
		song.loop();
		
		//load the font
		myFont = createFont("LTe50179.ttf",38);
		textFont(myFont);
		
		String[] concatenated;
		concatenated = new String[0];
		
		String lines[] = loadStrings("text.txt");
		
		// split every line into words and collect them
		for (int i = 0; i < lines.length; i++) {
			concatenated = concat(concatenated, split(lines[i], ' '));
		}
		
		//create an array
		moves = new wort[concatenated.length];
		
		for (int i = 0; i < concatenated.length; i++) {
			println(concatenated[i]);
			}
		
		// lay out the words line by line
		for(int i=0; i<moves.length; i++){
			// Wrap to a new line 40 px lower once x passes width-300; a long word can still run
			// past the right edge.
			if(xtext > width-300){
				xtext = 20.0f;
				ytext += 40.0f;
				}
			moves[i] = new wort(xtext, ytext, concatenated[i]);
			// Each word is followed by a space, which split removed; a double space gives an
			// empty word.
			xtext += textWidth(concatenated[i]) + textWidth(' ');
			
		}
	}

	//draw something
	public void draw() {
		
		if (record) {
			beginRecord(PDF, "frame-####.pdf");
			textFont(myFont);
			// Text in the PDF is drawn as outlines.
			textMode(SHAPE);
			textSize(38);
		}
				
		
		background(0);
		fill(0, 3);
		rect(0, 0, width, height);
		for (int i = 0; i < moves.length; i++) {
			if(animation == true){
				moves[i].move();
			}
			moves[i].render();
		}
		
		if (record) {
			endRecord();
			// Reset so each 'p' press writes only one PDF frame.
			record = false;
		}
		
	}

	//mouse is pressed
	public void mousePressed() {
		if(animation == true){
			animation = false;
		}
		else{
			animation = true;
		}	
	}
	
	//keyboard is used
	public void keyPressed() { 
		if (key == 'n' || key == 'N') {
			animation = false; 
			for(int i=0; i<moves.length; i++){
				moves[i].clear();
			}
			
		}
	
		if (key == 's' || key == 'S') {
			 saveFrame(frameCount+".png");
		}
		
		if (key == 'p' || key == 'P') {
			record = true;
	   }
	}

	//class wort
	class wort {

		float direction = 0;
		float dd = 2.0f;
		float startx;
		float starty;
		float x;
		float speed = 2.0f;
		float y;
		int c;
		String word;

		//constructor
		public wort(float x_, float y_, String word_) {
			c = color(random(50, 255), 0, 0);
			x = x_;
			y = y_;
			word = word_;
			startx = x;
			starty = y;
		}

		//move the text
		public void move() {
			direction += dd;
			// On about 1 frame in 15, pick a new turn rate in [-1, 1) degrees per frame.
			if (random(15) < 1){
				dd = random(-1, 1);
				}
			x += sin(radians(direction)) * speed;
			y += cos(radians(direction)) * speed;

			if (x > width) {
				x = 0;
			}
			if (x < 0) {
				x = width;
			}
			if (y > height) {
				y = 0;
			}
			if (y < 0) {
				y = height;			
			}
		}
		
		//reset the word to its start position
		public void clear() {
			x = startx;
			y = starty;
			// The turn rate dd is kept.
			direction = 0;
		}

		//render the word
		public void render() {
			fill(c);
			pushMatrix();
			translate(x, y);
			rotate(radians(direction));
			text(word, 0, 0);
			popMatrix();
		}

	}

	//let the sketch go fullscreen
	static public void main(String args[]) {
		PApplet.main(new String[] { "--present", "--bgcolor=#666666", "--stop-color=#cccccc", "projection2" });
	}
}
