/*
 * A libGDX side-scrolling game in which a touch-steered flying character collects coins and dodges
 * bombs and three large timed set-pieces, all driven by a single render loop. create loads the
 * sounds, textures and eight scene2d buttons. The button listeners only flip shared int flags such
 * as gameState, paused, muted, microsize and invincible. Each frame, render reads those flags,
 * advances frame counters, moves and draws sprites, rebuilds collision rectangles and tests the
 * player's rectangle against them. gameState picks the screen: 0 home, 1 play, 2 game over, 3
 * instructions and 4 characters, and the game-over branch resets the run so that Home then Play
 * starts fresh. Most animations share one pattern: a pause counter ticks up to a limit, then
 * advances a frame index that wraps.
 */
package lorderio.endlesshanuman.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Random;

public class Endless_hanuman extends ApplicationAdapter {
	SpriteBatch batch;
	/**
	 * bg and bgvikat are both indexed by bgstate, so they must hold the same number of frames. In
	 * man, frames 0-3 are flying, 4-7 are used near the ground, and 8 and 9 are poses forced by
	 * the two powers.
	 */
	Texture[] bg,bgvikat,bgdusk,man,bomb,sursa,sursaback,army,armyback,jambvant,jambvantback;
	Texture instructions,characters,coin, home, gameover,blast,hanumanstopped,spclpower;
	BitmapFont font;
	Random random;
	Rectangle manRectangle;
	private Music bgmusic;
	private Sound thunder,sursasound,wings,explosion,om,ram,jambvantmusic;
	private Stage stage;
    /**
     * Frames left in which the stopped image is drawn at the collision point after a fatal bomb
     * hit. It is set to 10 and counted down in render.
     */
    int hanumanstopcounter=0;
	/**
	 * Each duskcounter indexes the six dusk frames, and its timer counts up to 10 before advancing
	 * it. A fade therefore lasts 6 × 11 = 66 frames before the matching enemy starts moving.
	 */
	int duskcountersursa =0,dusktimersursa=0,duskcounterarmy =0,dusktimerarmy=0,duskcounterjambvant =0,dusktimerjambvant=0,sursabackstate=0,armybackstate=0,jambvantarrived=0,
	jambvantbackstate=0,pausejambvantback=0,jambvantmeet=0,jambvantmeetX=0,manstate=0,bgstate=0,grsstate=0,bombstate=0,pause=0,pausebg=0,pausegrs=0,pausebomb=0;
	/**
	 * A positive velocity means falling, because render does manY -= velocity. A touch sets it to
	 * -7, and gravity adds 0.6 every play frame.
	 */
	float gravity=0.6f,velocity=0;
	/**
	 * Most of these ints act as 0/1 flags. invitimer and microsizetimer count frames down, and
	 * colx/coly hold the spot where the blast or stopped image is drawn.
	 */
	int manY=0, horiposition=0,score=0,gameState=0,invincible=0,invitimer=0,invicollision=0,colx=0,coly=0,microsize=0,microsizetimer=0,paused=0,muted=0;
	ArrayList<Integer> coinXs= new ArrayList<>();//coin's x position can change;hence use ArrayList for cooins
	ArrayList<Integer> coinYs= new ArrayList<>();//coin's y position can change; hence use Arraylist for coins
	/**
	 * Rebuilt every frame from coinXs/coinYs at matching indexes, so the three coin lists must
	 * stay aligned and any removal must hit all three at the same index. The bomb lists follow the
	 * same rule.
	 */
	ArrayList<Rectangle> coinRectangles= new ArrayList<>();
	ArrayList<Integer> bombXs= new ArrayList<>();
	ArrayList<Integer> bombYs= new ArrayList<>();
	ArrayList<Rectangle> bombRectangles= new ArrayList<>();
	/**
	 * coinCount and bombCount are spawn timers: a coin appears every 101 play frames and a bomb
	 * every 161. The speeds are pixels per frame and are tripled while invincible.
	 */
	int coinCount,bombCount,coinspeed=4,bombspeed=8;
	/**
	 * A sursaX above 0 is what keeps the sursa set-piece running. makeSursa sets it to the screen
	 * width, and resetting it to 0 ends the set-piece.
	 */
	int sursaX=0,sursaupperY=0,sursalowerY=0;
	ArrayList<Rectangle> sursaRectangles = new ArrayList<>();
	/**
	 * bigenemycount cycles from 0 to 7000 and schedules sursa at 4000 and the army at 6999 in each
	 * cycle.
	 */
	int sursamoving=0,bigenemycount=0;
	int armyX=0,armyY=0,pausearmy=0,armystate=0,pausearmyback=0;
	ArrayList<Rectangle> armyRectangles = new ArrayList<>();
	int armymoving=0;
	TextButton buttonsukshm,buttonvikat,buttonhome,buttonins,buttonplay,buttoncharacters,buttonpause,buttonmute;
	/**
	 * sukshmpast and viratpast record the score at which a power was last granted. A score that
	 * stays unchanged across many frames therefore grants only once.
	 */
	int sukshmscore=0,vikatscore=0,sukshmpast=0,viratpast=0,jambvantX=0,jambvantY=0;
	ArrayList<Rectangle> jambvantRectangles = new ArrayList<>();
	/**
	 * The *playing flags keep a sound from being started again on every frame while its effect
	 * lasts.
	 */
	int pausejambvant=0,jambvantstate=0,jambvantmoving=0,specialpowers=0,thunderplaying=0,wingsplaying=0,omplaying=0,ramplaying=0,jambvantplaying=0;
	/**
	 * These are the instance ids returned by play/loop. render uses them to change the volume of
	 * that specific playing instance.
	 */
	long thunderid=0,sursasoundid=0,wingsid=0,jambvantid=0;


	@Override
	public void create () {
		//BackgroundMusic
		bgmusic= Gdx.audio.newMusic(Gdx.files.internal("bgmusic.mp3"));
		// Background music loops for as long as it is playing. render pauses nothing, it only
		// changes its volume or stops it.
		bgmusic.setLooping(true);
		bgmusic.setVolume(1);
		thunder=Gdx.audio.newSound(Gdx.files.internal("thunder.mp3"));
		sursasound=Gdx.audio.newSound(Gdx.files.internal("sursa.wav"));
		wings=Gdx.audio.newSound(Gdx.files.internal("army.mp3"));
		jambvantmusic=Gdx.audio.newSound(Gdx.files.internal("jambvantmusic.mp3"));
		explosion=Gdx.audio.newSound(Gdx.files.internal("explosion.wav"));
		om=Gdx.audio.newSound(Gdx.files.internal("Om.wav"));
		ram=Gdx.audio.newSound(Gdx.files.internal("ram.wav"));
		/* ==================================Stage=======================================*/
		//stage
		stage=new Stage();
		// The stage receives input so the buttons get touches. Flight control in render polls
		// Gdx.input directly and does not go through the stage.
		Gdx.input.setInputProcessor(stage);


		//skin
		Skin skin=new Skin(Gdx.files.internal("uiskin.json"));

		buttonhome=new TextButton("Home",skin);
		buttonins=new TextButton("Instructions",skin);
		buttonplay=new TextButton("Play",skin);
		buttoncharacters=new TextButton("Characters",skin);
		buttonsukshm=new TextButton("Sukshm: "+sukshmscore,skin);
		buttonvikat=new TextButton("Vikat: "+vikatscore,skin);
        buttonpause=new TextButton("Pause",skin);
        buttonmute=new TextButton("Mute",skin);

		buttonhome.setSize(150,90);
		// Positions are fixed in screen pixels at creation. Home, Instructions and Sukshm all sit
		// in the bottom-right corner, so render's visibility toggles must keep only one of them
		// shown per screen.
		buttonhome.setPosition(Gdx.graphics.getWidth()-buttonhome.getWidth(),0);
		buttonhome.setColor(Color.ROYAL);
		buttonhome.getLabel().setFontScale(2.5f,2.5f);

		buttonins.setSize(300,90);
		buttonins.setPosition(Gdx.graphics.getWidth()-buttonins.getWidth(),0);
		buttonins.setColor(Color.CHARTREUSE);
		buttonins.getLabel().setFontScale(2.5f,2.5f);

		buttonplay.setSize(150,90);
		buttonplay.setPosition(0,0);
		buttonplay.setColor(Color.SCARLET);
		buttonplay.getLabel().setFontScale(2.5f,2.5f);

		buttoncharacters.setSize(300,90);
		// Centring uses half the width minus half the button width. For example, on a
		// 1080-pixel-wide screen this gives 540 - 150 = 390.
		buttoncharacters.setPosition(Gdx.graphics.getWidth()/2-buttoncharacters.getWidth()/2,0);
		buttoncharacters.setColor(Color.GOLD);
		buttoncharacters.getLabel().setFontScale(2.5f,2.5f);

		buttonsukshm.setSize(200,130);
		buttonsukshm.setPosition(Gdx.graphics.getWidth()-buttonsukshm.getWidth(),0);
		buttonsukshm.setColor(Color.CYAN);
		buttonsukshm.getLabel().setFontScale(2.5f,2.5f);

		buttonvikat.setSize(200,130);
		// Vikat is stacked above Sukshm with a 10-pixel gap, so its y is 130 + 10 = 140.
		buttonvikat.setPosition(Gdx.graphics.getWidth()-buttonvikat.getWidth(),buttonsukshm.getHeight()+10);
		buttonvikat.setColor(Color.RED);
		buttonvikat.getLabel().setFontScale(2.5f,2.5f);

		buttonpause.setSize(170,90);
		buttonpause.setPosition(Gdx.graphics.getWidth()/2-buttonpause.getWidth()/2,0);
		buttonpause.setColor(Color.ORANGE);
		buttonpause.getLabel().setFontScale(2.5f,2.5f);

		buttonmute.setSize(180,90);
		buttonmute.setPosition(0,Gdx.graphics.getHeight()-buttonmute.getHeight());
		buttonmute.setColor(Color.SALMON);
		buttonmute.getLabel().setFontScale(2.5f,2.5f);


		// A charge is spent only when one is held and the micro effect is not already active. This
		// starts a 300-frame micro effect that render counts down through microsizetimer.
		buttonsukshm.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				if(sukshmscore>0 && microsize ==0) {
					bgmusic.setVolume(0.1f);
					sukshmscore--;
					buttonsukshm.setText("Sukshm: "+sukshmscore);
					microsize=1;
					microsizetimer=300;
				}
                // Returning true marks the touch as handled by this button.
                return true;
			}

		});
		// Mirrors the Sukshm button but drives the invincible flag and its 300-frame timer
		// instead.
		buttonvikat.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				if(vikatscore>0 && invincible ==0) {
					bgmusic.setVolume(0.1f);
					vikatscore--;
					buttonvikat.setText("Vikat: "+vikatscore);
					invincible=1;
					invitimer=300;
				}
                return true;
			}
		});
		// Screen buttons only set gameState. render draws the new screen and switches button
		// visibility on the next frame.
		buttonins.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				gameState=3;
                return true;
			}

		});
		buttonhome.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				gameState=0;
                return true;
			}

		});
		buttonplay.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				gameState=1;
                return true;
			}

		});
		buttoncharacters.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				gameState=4;
                return true;
			}

		});
		buttonpause.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// While paused is 1, render skips every game update and only redraws the
				// background and player.
				if(paused ==0) {
					buttonpause.setText("Resume");
					paused = 1;
				}
				else{
					buttonpause.setText("Pause");
					paused= 0;
				}
				Gdx.app.log("button value",String.valueOf(paused));
                return true;
			}

		});
		buttonmute.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the flag changes here. While it is set, render stops every sound at the end
				// of each frame.
				if(muted ==0) {
					buttonmute.setText("Unmute");
					muted=1;
				}
				else{
					buttonmute.setText("Mute");
					muted=0;
				}

				return true;
			}

		});


		stage.addActor(buttonsukshm);stage.addActor(buttonvikat);stage.addActor(buttonhome);stage.addActor(buttonins);stage.addActor(buttonplay);
		stage.addActor(buttoncharacters);stage.addActor(buttonpause);stage.addActor(buttonmute);

		batch = new SpriteBatch();
		// Both background arrays hold 8 frames, matching the 0-7 range that bgstate cycles
		// through.
		bg=new Texture[8];
		bg[0]=new Texture("morn1.png"); bg[1]=new Texture("morn2.png");
		bg[2]=new Texture("morn3.png");bg[3]=new Texture("morn4.png"); bg[4]=new Texture("morn5.png");
		bg[5]=new Texture("morn6.png"); bg[6]=new Texture("morn7.png"); bg[7]=new Texture("morn8.png");
		bgdusk=new Texture[6];
		bgvikat=new Texture[8];
		bgvikat[0]=new Texture("viratback1.png");
		bgvikat[1]=new Texture("viratback2.png");
		bgvikat[2]=new Texture("viratback3.png");
		bgvikat[3]=new Texture("viratback4.png");bgvikat[4]=new Texture("viratback5.png");
		bgvikat[5]=new Texture("viratback6.png"); bgvikat[6]=new Texture("viratback7.png");
		bgvikat[7]=new Texture("viratback8.png");
		bgdusk[0]=new Texture("dusk1.png"); bgdusk[1]=new Texture("dusk2.png");
		bgdusk[2]=new Texture("dusk3.png");bgdusk[3]=new Texture("dusk4.png"); bgdusk[4]=new Texture("dusk5.png");
		bgdusk[5]=new Texture("dusk6.png");
		man=new Texture[10];
		man[0]=new Texture("hanumanji1.png"); man[1]=new Texture("hanumanji2.png");
		man[2]=new Texture("hanumanji3.png"); man[3]=new Texture("hanumanji4.png");
		man[4]=new Texture("hanumanjist1.png"); man[5]=new Texture("hanumanjist2.png"); man[6]=new Texture("hanumanjist3.png");
		man[7]=new Texture("hanumanjist4.png"); man[8]=new Texture("hanumanjiinvincible.png");
		man[9]=new Texture("hanumanjimicro.png");
        jambvant=new Texture[5];
		jambvant[0]=new Texture("jambvant1.png"); jambvant[1]=new Texture("jambvant2.png");
        jambvant[2]=new Texture("jambvant3.png"); jambvant[3]=new Texture("jambvant4.png"); jambvant[4]=new Texture("jambvant5.png");
		bomb= new Texture[4];
		bomb[0]=new Texture("d1.png"); bomb[1]=new Texture("d2.png");
		bomb[2]=new Texture("d3.png");bomb[3]=new Texture("d4.png");
		sursa= new Texture[2];//upper part and lower part
        sursa[0]= new Texture("sursaupper.png");
        sursa[1]= new Texture("sursalower.png");
		army= new Texture[4];
		army[0]=new Texture("army1.png"); army[1]=new Texture("army2.png");army[2]=new Texture("army3.png"); army[3]=new Texture("army4.png");
		sursaback= new Texture[10];
		sursaback[0]=new Texture("sursaback1.png"); sursaback[1]=new Texture("sursaback2.png"); sursaback[2]=new Texture("sursaback3.png");
		sursaback[3]=new Texture("sursaback4.png");
		sursaback[4]=new Texture("sursaback5.png");
		sursaback[5]=new Texture("sursaback6.png"); sursaback[6]=new Texture("sursaback7.png");
		sursaback[7]=new Texture("sursaback8.png"); sursaback[8]=new Texture("sursaback9.png"); sursaback[9]=new Texture("sursaback10.png");
		armyback= new Texture[10];
		// Each army background image is loaded twice, so the 10-frame cycle shows every picture
		// for two steps.
		armyback[0]=new Texture("armyback1.png"); armyback[1]=new Texture("armyback1.png");
		armyback[2]=new Texture("armyback2.png");
		armyback[3]=new Texture("armyback2.png");
		armyback[4]=new Texture("armyback3.png");
		armyback[5]=new Texture("armyback3.png"); armyback[6]=new Texture("armyback4.png");
		armyback[7]=new Texture("armyback4.png");
		armyback[8]=new Texture("armyback5.png"); armyback[9]=new Texture("armyback5.png");
		jambvantback= new Texture[5];
        jambvantback[0]=new Texture("jambvantback1.png");
		jambvantback[1]=new Texture("jambvantback2.png");
		jambvantback[2]=new Texture("jambvantback3.png");
		jambvantback[3]=new Texture("jambvantback4.png");
		jambvantback[4]=new Texture("jambvantback5.png");

        spclpower= new Texture("power.png");
        instructions=new Texture("instructions.png");
        characters=new Texture("characters.png");
		home=new Texture("home.png");
		manY= Gdx.graphics.getHeight()/2;//initially Hanuman at the center
		coin=new Texture("coin.png");
		random=new Random();
		font= new BitmapFont();
		// The default font is scaled 4× for the score and the game-over text.
		font.getData().setScale(4);
		blast=new Texture("blast.png");
		gameover=new Texture("gameover.png");
		hanumanstopped=new Texture("hanumanstopped.png");


	}
	/**
	 * Picks a random height across the screen and clamps it so the coin is fully visible. For
	 * example, with a height of 1920 and a 100-pixel coin, y is at most 1820. The new coin starts
	 * at the right edge, and render moves it left and builds its rectangle.
	 */
	public void makeCoin(){
		float randomY=random.nextFloat() * Gdx.graphics.getHeight();
		float coinheight = Gdx.graphics.getHeight() -coin.getHeight();//because coin image should be completely visible(for the topmost coin)

		if(randomY >= coinheight){
			randomY=coinheight;
		}
		coinYs.add((int)randomY);
		coinXs.add(Gdx.graphics.getWidth());//coin does not stay in same x position,soo we keep adding x to the arrayList
	}
	public void makeBomb(){
		float randomY=random.nextFloat() * Gdx.graphics.getHeight();

		// The clamp uses the height of whichever bomb frame is current when the bomb spawns.
		float bombheight = Gdx.graphics.getHeight() - bomb[bombstate].getHeight();//because bomb image should be completely visible(for the topmost bomb)

		if(randomY >= bombheight){
			randomY=bombheight;
		}
		bombYs.add((int)randomY);
		bombXs.add(Gdx.graphics.getWidth());
	}
	/**
	 * The upper part starts at mid-height and the lower part at the bottom, both at the right
	 * edge. render slides them left and raises the upper part.
	 */
	public void makeSursa(){
		sursaupperY=Gdx.graphics.getHeight()/2;//upper part of sursa
		sursalowerY=0;//lower part of sursa
		sursaX=Gdx.graphics.getWidth();
	}
	/**
	 * The army starts at the bottom of the right edge, and render moves it 4 pixels left per
	 * frame.
	 */
	public void makeArmy(){
		armyY=0;
		armyX=Gdx.graphics.getWidth();
	}
	/**
	 * Jambvant starts at the bottom of the right edge and is moved the same way as the army.
	 */
	public void makeJambvant(){
		jambvantY=0;
		jambvantX=Gdx.graphics.getWidth();
	}
	@Override

	public void render () {
		/*..................................................render method begins........................................*/

		batch.begin();
		// Everything up to the else branch runs only when not paused. The score-based grants below
		// run in every gameState, not just during play.
		if(paused!=1) {
			// Fires at scores 16, 33, 50 and so on. Comparing against sukshmpast stops a repeat
			// grant while the score stays at 16 over many frames.
			if (score % 17 == 16 && sukshmpast != score) {//one Sukshm power per reached score, granted only once
				sukshmpast = score; sukshmscore++; buttonsukshm.setText("Sukshm: "+sukshmscore);
			}
			// Fires at scores 28, 57, 86 and so on, granting one Vikat and taking one Sukshm, but
			// never dropping below 0.
			if (score % 29 == 28 && viratpast != score) {//one Vikat power per reached score, costs one Sukshm power
				viratpast = score; vikatscore++;
				if (sukshmscore - 1 >= 0) {sukshmscore-=1;}else{sukshmscore=0;}
				    buttonvikat.setText("Vikat: "+vikatscore);buttonsukshm.setText("Sukshm: "+sukshmscore);
			}
			if (gameState == 1) {//gamePlayState

				buttonins.setVisible(false); buttonplay.setVisible(false);buttonhome.setVisible(false);
				buttoncharacters.setVisible(false);buttonmute.setVisible(false);buttonpause.setVisible(true);
				// The power buttons appear only after specialpowers is set by the Jambvant pickup.
				// The home screen clears it again.
				if(specialpowers==0){buttonsukshm.setVisible(false);buttonvikat.setVisible(false);}
				else{buttonsukshm.setVisible(true);buttonvikat.setVisible(true);}

               // When a timer reaches 0, its effect flag is cleared on the next play frame.
               if(invitimer>0){invitimer-=1;} else {invincible=0;}
                if(microsizetimer>0){microsizetimer-=1;} else {microsize=0;}

				// While invincible, the background advances every 5 frames and loops over frames
				// 4-7. Otherwise it advances every 11 frames over 0-7.
				if(invincible==1){
					if(pausebg<4){pausebg+=1;}else{
						pausebg=0; if(bgstate<7){bgstate+=1;}else{bgstate=4;}
					}
				}
				else {
					if (pausebg < 10) {pausebg+=1;}
					else {pausebg = 0;if (bgstate < 7) {bgstate += 1;} else {bgstate = 0;}}
				}

				batch.draw(bg[bgstate], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
				if(invincible==1){batch.draw(bgvikat[bgstate], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());}

				// Bombs spawn and move only while no big enemy is active. Otherwise all bombs and
				// coins are wiped and both spawn timers reset, so the set-piece plays on an empty
				// field.
				if(sursamoving==0 && armymoving==0 && jambvantmoving==0) {
					if(bombCount<160){bombCount+=1;}
					else {bombCount = 0;makeBomb();}
					bombRectangles.clear();
					for (int i = 0; i < bombXs.size(); i++) {
						batch.draw(bomb[bombstate], bombXs.get(i), bombYs.get(i));
						bombXs.set(i, bombXs.get(i) - bombspeed);//bombspeed is variable based on invincible condition
						// The bomb hitbox is 3/4 of the frame size, anchored at the bottom-left.
						// Positions are read after the move, so the rectangle matches where the
						// bomb will be on the next draw.
						bombRectangles.add(new Rectangle(bombXs.get(i), bombYs.get(i),(bomb[bombstate].getWidth())*3/4, (bomb[bombstate].getHeight())*3/4));
					}
				}
				else {bombXs.clear();bombYs.clear();bombRectangles.clear();bombCount=0;coinXs.clear();coinYs.clear(); coinRectangles.clear(); coinCount=0; }

				if(sursamoving==0 && armymoving==0 && jambvantmoving==0) {
					if(coinCount<100){coinCount+=1;}
					else {coinCount = 0;makeCoin();}
					coinRectangles.clear();
					for (int i = 0; i < coinXs.size(); i++) {
						batch.draw(coin, coinXs.get(i), coinYs.get(i));
						coinXs.set(i, coinXs.get(i) - coinspeed);
						coinRectangles.add(new Rectangle(coinXs.get(i), coinYs.get(i), coin.getWidth(), coin.getHeight()));
					}
				}
				else {coinXs.clear();coinYs.clear(); coinRectangles.clear(); coinCount=0;}

                // Only bigenemycount values of exactly 4000 and 6999 spawn sursa and the army.
                if(bigenemycount%7000 ==4000){makeSursa();}
                // Sursa first fades through the dusk frames for 66 frames, then starts its sounds
                // once, animates its background and moves. Once sursaX drops to 0 or below, the
                // else branch stops its sounds and resets its fade.
                if(sursaX>0){ if(duskcountersursa <6){
				batch.draw(bgdusk[duskcountersursa], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
				if(dusktimersursa<10){dusktimersursa+=1;}else{ duskcountersursa +=1; dusktimersursa=0;}
				}
				else{if(thunderplaying==0){bgmusic.setVolume(0.1f);thunderid=thunder.play();thunderplaying=1;sursasoundid=sursasound.play();};
				   if (sursabackstate<9){sursabackstate+=1;}else{sursabackstate=0;}
					 batch.draw(sursaback[sursabackstate], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
					 	sursaRectangles.clear();
                	sursamoving=1;
                	// The upper part rises 4 pixels per frame up to 3/4 of the screen height. It
                	// only starts once sursa has moved left past half the width of its lower part.
                	if(sursaupperY<=Gdx.graphics.getHeight()*3/4 && sursaX<Gdx.graphics.getWidth()-(sursa[1].getWidth()/2)) {
						sursaupperY += 4;
                	}

                	batch.draw(sursa[0], sursaX, sursaupperY,(sursa[0].getWidth())  ,Gdx.graphics.getHeight()/4);
					batch.draw(sursa[1], sursaX, sursalowerY,(sursa[1].getWidth())  ,Gdx.graphics.getHeight()/2);
					 // The rectangles are built from the already-moved x. One covers each part, at
					 // the same sizes used to draw them.
					 sursaX-=4;
					 sursaRectangles.add(new Rectangle(sursaX, sursaupperY, (sursa[0].getWidth()) , Gdx.graphics.getHeight()/4));
					 sursaRectangles.add(new Rectangle(sursaX, sursalowerY, (sursa[1].getWidth()) , Gdx.graphics.getHeight()/2));
                }
            }
				else{thunder.stop(); thunderplaying=0;sursasound.stop();sursamoving=0;sursaRectangles.clear();duskcountersursa =0;dusktimersursa=0;}
                if(bigenemycount%7000 ==6999){makeArmy();}
                if(armyX>0){ if(duskcounterarmy <6){
                    batch.draw(bgdusk[duskcounterarmy], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
                    if(dusktimerarmy<10){dusktimerarmy+=1;}else{ duskcounterarmy +=1; dusktimerarmy=0;}
                }
                else{    if(wingsplaying==0){bgmusic.setVolume(0.1f);wingsid =wings.loop();wingsplaying=1;}
                    // The army background advances one frame every 9 frames.
                    if(pausearmyback<8){pausearmyback+=1;}else{
                    	if(armybackstate<9){armybackstate+=1;}else{armybackstate=0;} pausearmyback=0;
                    	}
					batch.draw(armyback[armybackstate], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
					armyRectangles.clear();
                    armymoving=1;

                    // The army is drawn 2/5 of the screen wide, but its hitbox covers only the
                    // left 1/5.
                    batch.draw(army[armystate], armyX, armyY, (Gdx.graphics.getWidth()*2/5)  ,Gdx.graphics.getHeight());
                    armyX-=4;
                    armyRectangles.add(new Rectangle(armyX, armyY, (Gdx.graphics.getWidth()/5), Gdx.graphics.getHeight()));
                }
            }
                else{wings.stop();wingsplaying=0;armymoving=0;armyRectangles.clear();duskcounterarmy =0;dusktimerarmy=0;}

                // Jambvant appears once per run when the score first reads 18. jambvantarrived is
                // cleared only on game over.
                if(score== 18 && jambvantarrived==0){makeJambvant();jambvantarrived=1;}//only one instance when score is 18
				if(jambvantX>0){ if(duskcounterjambvant <6){
					batch.draw(bgdusk[duskcounterjambvant], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
					if(dusktimerjambvant<10){dusktimerjambvant+=1;}else{ duskcounterjambvant +=1; dusktimerjambvant=0;}
				}
				else{    if(jambvantplaying==0){bgmusic.setVolume(0.1f);jambvantid =jambvantmusic.loop();jambvantplaying=1;}
					// The Jambvant background advances every 11 frames over its 5 frames.
					if(pausejambvantback<10){pausejambvantback+=1;}else{
						if(jambvantbackstate<4){jambvantbackstate+=1;}else{jambvantbackstate=0;} pausejambvantback=0;
					}
					batch.draw(jambvantback[jambvantbackstate], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
					jambvantRectangles.clear();
					jambvantmoving=1;

					batch.draw(jambvant[jambvantstate], jambvantX, jambvantY, (Gdx.graphics.getWidth()/5)  ,Gdx.graphics.getHeight()/2);
					jambvantX-=4;
					jambvantRectangles.add(new Rectangle(jambvantX, jambvantY, (Gdx.graphics.getWidth()/5), Gdx.graphics.getHeight()/2));
				}
			}
				else{jambvantmusic.stop();jambvantplaying=0;jambvantmoving=0;jambvantRectangles.clear();
				duskcounterjambvant =0;dusktimerjambvant=0;pausejambvant=0;
				}

				// Holding a touch sets an upward velocity and moves 7 pixels toward the touched
				// half of the screen. A touch exactly at the centre moves nothing sideways.
				if(Gdx.input.isTouched()){ velocity= -7;
					if (Gdx.input.getX() > Gdx.graphics.getWidth()/2) {
						if(horiposition>=Gdx.graphics.getWidth()){horiposition=Gdx.graphics.getWidth();}
						else {horiposition+=7;}
					}
					else if(Gdx.input.getX() < Gdx.graphics.getWidth()/2){
					if(horiposition<=0){horiposition=0;} else{horiposition-=7;}
				}}

                // Clamps the right edge using the current frame's width so the sprite stays fully
                // on screen.
                if(horiposition>=Gdx.graphics.getWidth()-(man[manstate].getWidth())){horiposition=Gdx.graphics.getWidth()-(man[manstate].getWidth());}

				// Every 9 frames the pose advances. Within 20 pixels of the ground it cycles
				// frames 4-7, and otherwise it cycles flying frames 0-3.
				if(pause <8){ pause+=1;}else{pause=0;if(manY<=20){
					if(manstate<7){manstate+=1;}else{manstate=4;}
				}else{
					if(manstate<3){manstate+=1;}else{manstate=0;}
				} }

				if(pausebomb<6){ pausebomb+=1;}else{
					pausebomb=0;
					if(bombstate<3){bombstate+=1;}else{bombstate=0;}
				}

				if(pausearmy<6){ pausearmy+=1;}else{
					pausearmy=0;
					if(armystate<3){armystate+=1;}else{armystate=0;}
				}

                if(pausejambvant<6){ pausejambvant+=1;}else{
                    pausejambvant=0;
                    if(jambvantstate<3){jambvantstate+=1;}else{jambvantstate=0;}
                }

				// Power effects override the animated pose every frame and set the audio mix.
				// Invincible triples both speeds and halves the effect sounds. Micro keeps normal
				// speeds at 0.9 effect volume. The Jambvant music silences the background track.
				// Otherwise everything returns to defaults.
				if(invincible==1) {
					manstate=8; coinspeed=12; bombspeed=24;bgmusic.setVolume(0.1f);
					if(ramplaying==0){ram.loop(1.0f);ramplaying=1;}
					thunder.setVolume(thunderid,0.5f);
					sursasound.setVolume(sursasoundid,0.5f);
					wings.setVolume(wingsid,0.5f);
				}
				else if(microsize==1){ manstate=9;bgmusic.setVolume(0.1f);
					if(omplaying==0){om.loop(1.0f);omplaying=1;}
					ram.stop();ramplaying=0;coinspeed=4; bombspeed=8;
					thunder.setVolume(thunderid,0.9f);
					sursasound.setVolume(sursasoundid,0.9f);
					wings.setVolume(wingsid,0.9f);
				}
				else if(jambvantplaying==1) {bgmusic.setVolume(0);}
				else{ om.stop();ram.stop();omplaying=0;ramplaying=0;bgmusic.play();bgmusic.setVolume(1); thunder.setVolume(thunderid,1);sursasound.setVolume(sursasoundid,1);
					wings.setVolume(wingsid,1);
					coinspeed=4; bombspeed=8;}

				// Because velocity gets gravity before it is applied, a held touch moves the
				// player by -(-7 + 0.6) = 6.4 per frame. The compound assignment truncates that to
				// an int step of 6. Both bounds are then clamped.
				velocity+=gravity;
				manY-=velocity;
				if(manY>=Gdx.graphics.getHeight()-(man[manstate].getHeight()))//upper bound
				{manY=Gdx.graphics.getHeight()-(man[manstate].getHeight());}
				if(manY<=0){manY=0;}//lower bound

                // Wraps to 0 after 7000, so each big-enemy cycle lasts 7001 play frames.
                if(bigenemycount<7000){bigenemycount+=1;}else {bigenemycount=0;}

                // The score is drawn inside the batch, so it sits beneath the stage buttons.
                font.draw(batch,String.valueOf(score),50,100);}
			else
			if (gameState == 0) { //startState//home
				batch.draw(home, 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
				buttonins.setVisible(true);
				buttonplay.setVisible(true);
				buttonhome.setVisible(false);
				buttonsukshm.setVisible(false);
				buttonvikat.setVisible(false);
				buttoncharacters.setVisible(true);
				buttonmute.setVisible(true);
				buttonpause.setVisible(false);
				buttonsukshm.setVisible(false);
				buttonvikat.setVisible(false);
				score=0;
				specialpowers=0;

			}
			else if(gameState ==2){//gameOver
				batch.draw(gameover, 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
				font.draw(batch,"Ram names: "+score,0,100);
				buttonins.setVisible(false); buttonplay.setVisible(false);
				buttonhome.setVisible(true); buttonsukshm.setVisible(false);
				buttonvikat.setVisible(false);buttoncharacters.setVisible(false);
				buttonmute.setVisible(false);buttonpause.setVisible(false);
				bgmusic.stop();
				om.stop();ram.stop();wings.stop();thunder.stop();sursasound.stop();jambvantmusic.stop();
				horiposition=0;manY= Gdx.graphics.getHeight()/2;velocity=0;
				coinXs.clear(); coinYs.clear(); coinRectangles.clear(); coinCount=0;
				bombXs.clear(); bombYs.clear(); bombRectangles.clear(); bombCount=0;
				sursaX=0;bigenemycount=0;
				sursaRectangles.clear();
				armyX=0;armyRectangles.clear();
				jambvantRectangles.clear();
				invincible=0;
				microsize=0;sukshmscore=0;vikatscore=0; buttonsukshm.setText("Sukshm: "+sukshmscore);
				buttonvikat.setText("Vikat: "+vikatscore);sukshmpast=0;viratpast=0;
				dusktimerarmy=0;duskcounterarmy=0;dusktimersursa=0;duskcountersursa=0;
				thunderplaying=0;wingsplaying=0;omplaying=0;ramplaying=0;jambvantplaying=0;jambvantX=0;jambvantarrived=0;jambvantmeet=0;jambvantmeetX=0;
				jambvantRectangles.clear();
			}
			else if(gameState==3){buttonins.setVisible(false);buttonplay.setVisible(true);
				buttonhome.setVisible(true);buttonsukshm.setVisible(false);buttonvikat.setVisible(false);
				buttoncharacters.setVisible(false);buttonmute.setVisible(false);buttonpause.setVisible(false);
				batch.draw(instructions, 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
			}
            else if(gameState==4){buttonins.setVisible(false);buttonplay.setVisible(true);
                buttonhome.setVisible(true);buttonsukshm.setVisible(false);buttonvikat.setVisible(false);
                buttoncharacters.setVisible(false);buttonmute.setVisible(false);buttonpause.setVisible(false);
                batch.draw(characters, 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            }

			// Only the play screen draws the player. A collision further down this frame may
			// already have switched gameState to 2.
			if(gameState!=0 && gameState!=2 && gameState!=3 && gameState !=4){batch.draw(man[manstate], horiposition, manY);}

			// The hitbox is 7/8 of the current frame size and is rebuilt every frame, even outside
			// play.
			manRectangle = new Rectangle(horiposition, manY, man[manstate].getWidth()*7/8, man[manstate].getHeight()*7/8);

			// At most one coin is collected per frame: the first overlapping one is scored and
			// removed from all three lists.
			for(int i=0;i<coinRectangles.size();i++){
				if(Intersector.overlaps(manRectangle,coinRectangles.get(i) )){
					score++;
					coinRectangles.remove(i);
					coinXs.remove(i);
					coinYs.remove(i);
					break;
				}
			}
			// Without invincibility, a bomb hit plays the explosion, shows the stopped image for
			// 10 frames and ends the game. With it, the bomb is destroyed, a blast shows for 10
			// frames and play continues.
			for(int i=0; i<bombRectangles.size();i++){
				if(Intersector.overlaps(manRectangle,bombRectangles.get(i) )){
					if(invincible!=1) {
						bgmusic.setVolume(0.2f); explosion.play();bombRectangles.remove(i);
						// The collision point is centred on the player using the width of the
						// invincible pose. Its height is taken from the bomb before that bomb is
						// removed.
						colx=horiposition+(man[8].getWidth()/2); coly=bombYs.get(i); bombXs.remove(i);
						bombYs.remove(i);
						hanumanstopcounter=10;
						bgmusic.setVolume(1);
						gameState = 2;
						break;
					}
			else if(invincible==1){
						bgmusic.setVolume(0.2f); explosion.play();bombRectangles.remove(i);
						colx=horiposition+(man[8].getWidth()/2); coly=bombYs.get(i); bombXs.remove(i);
						bombYs.remove(i);
						invicollision=10;
						bgmusic.setVolume(1);
					}
			}
			}
			// An invincible player destroys sursa by zeroing sursaX, which the next play frame
			// treats as the set-piece ending. Any touch without invincibility ends the game.
			for(int i=0;i<sursaRectangles.size();i++){
				if(Intersector.overlaps(manRectangle,sursaRectangles.get(i) )){
					if(invincible==1){
						bgmusic.setVolume(0.2f); explosion.play();sursaRectangles.clear();
						colx=horiposition+(man[8].getWidth()/2); coly=Gdx.graphics.getHeight()/2; sursaX=0;
						sursaupperY =0;
						sursaupperY =0;
						invicollision=10;
						bgmusic.setVolume(1);
					}
					else{
						gameState=2;
					}
					break;
				}
			}
            // This follows the same rule as sursa: zeroing armyX ends the army set-piece on the
            // next play frame.
            for(int i=0;i<armyRectangles.size();i++){
                if(Intersector.overlaps(manRectangle,armyRectangles.get(i) )){
                    if(invincible==1){
                        bgmusic.setVolume(0.2f); explosion.play();armyRectangles.clear();
                        colx=horiposition+(man[8].getWidth()/2); coly=Gdx.graphics.getHeight()/2; armyX=0;
                        armyY =0;
                        invicollision=10;
                        bgmusic.setVolume(1);
                    }
                    else{
                        gameState=2;
                    }
                    break;
                }
            }
            // Touching Jambvant removes him and starts a 40-frame power animation from the
            // player's horizontal centre.
            for(int i=0;i<jambvantRectangles.size();i++){
                if(Intersector.overlaps(manRectangle,jambvantRectangles.get(i) )){
					jambvantmeet=40;
					jambvantmeetX=(horiposition+(man[manstate].getWidth())/2);
					jambvantRectangles.clear();jambvantX=0;
                    break;
                }
            }

			// These overlays count down once per unpaused frame, whatever the gameState.
			if(invicollision>0) {batch.draw(blast, colx, coly); invicollision--;  }
			if(hanumanstopcounter>0) {batch.draw(hanumanstopped, colx, coly); hanumanstopcounter--;  }

			//special power travels to the right edge; once there, the power buttons are unlocked
			if(jambvantmeet>0){jambvantmeet-=1;
					// The power image advances width/30 pixels per frame until it passes 9/10 of
					// the width. For example, on a 1080-pixel-wide screen starting at 540, it
					// steps 36 pixels and stops drawing after 12 steps at 972. The next frame then
					// unlocks the powers, well within the 40-frame budget.
					if(jambvantmeetX<(Gdx.graphics.getWidth()-(Gdx.graphics.getWidth()/10))) {
						batch.draw(spclpower, jambvantmeetX, 0, (Gdx.graphics.getWidth() / 10), Gdx.graphics.getHeight() / 2);
						jambvantmeetX += (Gdx.graphics.getWidth() / 30);
					}
					else{specialpowers=1;}}

            // This runs after all of the frame's audio logic, so any sound started earlier in the
            // frame is cut off again.
            if(muted==1){bgmusic.stop();thunder.stop();sursasound.stop();wings.stop();explosion.stop();om.stop();ram.stop();jambvantmusic.stop();}
		}
		else{//when gamePlayState is paused
            // The paused view redraws only the current background frame and player pose, without
            // advancing either.
            batch.draw(bg[bgstate], 0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
			batch.draw(man[manstate], horiposition, manY);}
		batch.end();
		// The stage is acted on and drawn after batch.end, so the buttons render on top of the
		// game and the two batches never overlap.
		stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

    }

	/*.............................................render method ends........................................................*/
	@Override
	public void dispose () {
		// Releases the batch, all audio, the stage and the font. jambvantmusic is stopped before
		// it is disposed.
		batch.dispose();
		bgmusic.dispose();
		thunder.dispose();
		sursasound.dispose();
		explosion.dispose();
		om.dispose();
		ram.dispose();
		jambvantmusic.stop();
		jambvantmusic.dispose();
		wings.dispose();
		stage.dispose();
		font.dispose();
	}
}
