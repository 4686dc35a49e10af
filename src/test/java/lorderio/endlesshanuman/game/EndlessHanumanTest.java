/*
 * Drives the launched game as a user would: it taps buttons found by their label, holds a finger
 * at screen points and advances a set number of frames between steps. Each test gets a fresh Phone
 * in launch, which draws one frame and then gives the game a Random seeded with 1, so the game's
 * random draws repeat from run to run. Tests set the game's own fields (score, positions,
 * counters, powers) to reach a scene quickly, then check those fields, the visible button labels
 * and the music. The gameState values the tests check are 0 home, 1 play, 2 game over, 3
 * instructions and 4 characters.
 */
package lorderio.endlesshanuman.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.BufferUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import phone.Phone;

/** Each job runs from the real AndroidLauncher on the stand-in phone, touched as a finger would. */
@RunWith(RobolectricTestRunner.class)
public class EndlessHanumanTest {
    private Phone phone;
    private Endless_hanuman game;

    @Before
    public void launch() {
        phone = new Phone();
        phone.frames(1);
        game = (Endless_hanuman) phone.game();
        game.random = new Random(1);
    }

    private List<String> buttons() {
        List<String> labels = new ArrayList<>();
        // Labels come in Phone.buttons order, sorted by y and then by x, so each List.of
        // expectation lists the bottom row first and runs left to right.
        for (TextButton button : phone.buttons()) labels.add(button.getText().toString());
        return labels;
    }

    /** A finger on the middle of the visible button with this label. */
    private void press(String label) {
        for (TextButton b : phone.buttons()) {
            if (b.getText().toString().equals(label)) {
                // Stage y grows up from the bottom while touch y grows down from the top, so the
                // centre is flipped against the screen height: a button at y 100 that is 80 high
                // is touched at 1080 - 100 - 40 = 940.
                phone.tap((int) (b.getX() + b.getWidth() / 2), (int) (Gdx.graphics.getHeight() - b.getY() - b.getHeight() / 2));
                return;
            }
        }
        // The failure names the labels that are visible, so a test that reached the wrong screen
        // shows which one it reached.
        throw new AssertionError(label + " is not shown: " + buttons());
    }

    private Music music() {
        // bgmusic is private, so it is read by reflection on each call and always sees what the
        // game holds at that moment.
        return ReflectionHelpers.getField(game, "bgmusic");
    }

    /** Play from home, then the player falls to the ground at the left edge. */
    private void playOnGround() {
        press("Play");
        // The player falls after play starts, and 60 frames are enough for it to land; the
        // assertion keeps later steps from starting mid-air.
        phone.frames(60);
        assertEquals(0, game.manY);
    }

    /** A bomb in the player's path for the next frame. */
    private void bombAtPlayer() {
        // The bomb sits 50 px ahead at the player's own height, so the single frame drawn here
        // settles the hit and callers can check gameState straight after.
        game.bombXs.add(game.horiposition + 50);
        game.bombYs.add(game.manY);
        phone.frames(1);
    }

    @Test
    public void launchShowsHome() {
        assertEquals(0, game.gameState);
        assertEquals(List.of("Play", "Characters", "Instructions", "Mute"), buttons());
        assertEquals(1920, Gdx.graphics.getWidth());
    }

    @Test
    public void instructionsAndCharactersScreens() {
        press("Instructions");
        assertEquals(3, game.gameState);
        assertEquals(List.of("Play", "Home"), buttons());
        press("Home");
        assertEquals(0, game.gameState);
        press("Characters");
        assertEquals(4, game.gameState);
        assertEquals(List.of("Play", "Home"), buttons());
        press("Play");
        assertEquals(1, game.gameState);
        assertEquals(List.of("Pause"), buttons());
    }

    @Test
    public void touchLiftsAndSteersThePlayerWhoStaysOnScreen() {
        press("Play");
        int startY = game.manY;
        // A hold to the right at mid-height both raises the player and moves it right; the later
        // hold at x 300 moves it back left.
        phone.hold(1500, 540, 20);
        assertTrue(game.manY > startY);
        int right = game.horiposition;
        assertTrue(right > 0);
        phone.hold(300, 540, 60);
        assertTrue(game.horiposition < right);
        // After 60 held frames the player rests at its ceiling of 1080 - 200 = 880 and stays on
        // screen, and 90 frames without a touch bring it back to 0.
        assertEquals(1080 - 200, game.manY);
        phone.frames(90);
        assertEquals(0, game.manY);
    }

    @Test
    public void coinsSpawnEvery101FramesAndAddToTheScore() {
        press("Play");
        // A press draws two frames itself, one while held and one after the lift, so with these 98
        // frames there is still no coin at frame 100 after the press, and one appears on frame
        // 101.
        phone.frames(98);
        assertTrue(game.coinXs.isEmpty());
        phone.frames(1);
        assertEquals(List.of(1920 - 4), game.coinXs);
        phone.frames(60);
        // The coin is placed 200 px ahead at the player's height, so 20 frames bring it to the
        // player; collecting it adds 1 and clears both the x list and the rectangle list.
        game.coinXs.set(0, game.horiposition + 200);
        game.coinYs.set(0, game.manY);
        phone.frames(20);
        assertEquals(1, game.score);
        assertTrue(game.coinXs.isEmpty() && game.coinRectangles.isEmpty());
    }

    @Test
    public void bombEndsTheRunAndGameOverLeadsHomeAndToAFreshRun() {
        press("Play");
        phone.frames(159);
        // One bomb, 8 px in from the right edge, which is one step at the normal bombspeed of 8
        // that the Vikat test checks.
        assertEquals(List.of(1920 - 8), game.bombXs);
        assertTrue(music().isPlaying());
        game.score = 5;
        bombAtPlayer();
        phone.frames(1);
        assertEquals(2, game.gameState);
        assertEquals(5, game.score);
        assertEquals(List.of("Home"), buttons());
        assertFalse(music().isPlaying());
        assertTrue(game.bombXs.isEmpty() && game.coinXs.isEmpty());
        press("Home");
        // Game over keeps the score; only Home resets it to 0, and the next Play starts from
        // there.
        assertEquals(0, game.score);
        assertEquals(List.of("Play", "Characters", "Instructions", "Mute"), buttons());
        press("Play");
        assertEquals(1, game.gameState);
        assertEquals(0, game.score);
    }

    @Test
    public void sursaAndTheArmyComeAfterDuskClearTheFieldAndEndTheRun() {
        playOnGround();
        game.coinXs.add(1000);
        game.coinYs.add(900);
        // With the counter at 4000, Sursa sets out between frames 66 and 68; the extra coin at y
        // 900 shows that her start clears coins and bombs.
        game.bigenemycount = 4000;
        phone.frames(66);
        assertEquals(0, game.sursamoving);
        assertEquals(2, game.coinXs.size());
        phone.frames(2);
        assertEquals(1, game.sursamoving);
        assertTrue(game.coinXs.isEmpty() && game.bombXs.isEmpty());
        game.sursaX = 300;
        phone.frames(40);
        assertEquals(2, game.gameState);

        press("Home");
        playOnGround();
        // 6999 brings the army out within the same 68 frames, and with its x at 300 it ends the
        // run just as Sursa does.
        game.bigenemycount = 6999;
        phone.frames(68);
        assertEquals(1, game.armymoving);
        game.armyX = 300;
        phone.frames(40);
        assertEquals(2, game.gameState);
    }

    @Test
    public void jambvantComesOnceAtScore18AndUnlocksThePowers() {
        playOnGround();
        game.score = 18;
        // At score 18 Jambvant sets out within 68 frames, and the power buttons stay hidden while
        // he walks.
        phone.frames(68);
        assertEquals(1, game.jambvantmoving);
        assertEquals(List.of("Pause"), buttons());
        game.jambvantX = 300;
        // Within 70 frames from x 300 his x is back at 0 and the powers are on; 100 more frames
        // leave him at 0, so he does not come a second time.
        phone.frames(70);
        assertEquals(0, game.jambvantX);
        assertEquals(1, game.specialpowers);
        assertEquals(List.of("Pause", "Sukshm: 0", "Vikat: 0"), buttons());
        phone.frames(100);
        assertEquals(0, game.jambvantX);
    }

    @Test
    public void jambvantsMusicStopsWhenTheRunEndsBesideHim() {
        Sound music = ReflectionHelpers.getField(game, "jambvantmusic");
        List<String> calls = new ArrayList<>();
        // The proxy records the name of each Sound method called and then forwards the call, so
        // the last name shows whether Jambvant's clip was last looped or stopped. It is set before
        // Play, so every call goes through it.
        ReflectionHelpers.setField(game, "jambvantmusic", Proxy.newProxyInstance(Sound.class.getClassLoader(),
                new Class<?>[] {Sound.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.invoke(music, args);
                }));
        playOnGround();
        game.score = 18;
        // Score 18 and counter 4000 bring out both Jambvant and Sursa within the same 68 frames,
        // so the run ends while his clip loops.
        game.bigenemycount = 4000;
        phone.frames(68);
        assertEquals("loop", calls.get(calls.size() - 1));
        game.sursaX = 300;
        phone.frames(40);
        assertEquals(2, game.gameState);
        assertEquals("stop", calls.get(calls.size() - 1));
    }

    @Test
    public void powersAreGrantedByScoreAndVikatCostsOneSukshm() {
        press("Play");
        game.score = 16;
        phone.frames(3);
        assertEquals(1, game.sukshmscore);
        game.score = 33;
        phone.frames(1);
        assertEquals(2, game.sukshmscore);
        game.score = 28;
        // At score 28 Vikat is granted and takes one Sukshm, so the count drops from 2 to 1.
        phone.frames(3);
        assertEquals(1, game.vikatscore);
        assertEquals(1, game.sukshmscore);
        game.sukshmscore = 0;
        // With no Sukshm left, the Vikat grant at 57 still comes, and Sukshm stays at 0 instead of
        // going negative.
        game.score = 57;
        phone.frames(1);
        assertEquals(2, game.vikatscore);
        assertEquals(0, game.sukshmscore);
    }

    @Test
    public void sukshmShrinksThePlayerFor300FramesOnceAtATime() {
        playOnGround();
        game.specialpowers = 1;
        phone.frames(1);
        press("Sukshm: 0");
        // With sukshmscore at 0 the press shrinks nothing.
        assertEquals(0, game.microsize);
        game.sukshmscore = 2;
        press("Sukshm: 0");
        assertEquals(9, game.manstate);
        assertEquals(1, game.sukshmscore);
        phone.frames(100);
        press("Sukshm: 1");
        assertEquals(1, game.sukshmscore);
        // The first press drew 2 frames, then came 100, the second press drew 2 more, and then
        // these 196: after 300 frames the player is still shrunk, and the next frame restores its
        // size.
        phone.frames(196);
        assertEquals(9, game.manstate);
        phone.frames(1);
        assertEquals(0, game.microsize);
        phone.frames(9);
        assertTrue(game.manstate < 8);
    }

    @Test
    public void vikatMakesThePlayerInvincibleAndFast() {
        playOnGround();
        game.specialpowers = 1;
        game.vikatscore = 1;
        phone.frames(1);
        press("Vikat: 0");
        assertEquals(8, game.manstate);
        assertEquals(0, game.vikatscore);
        // Vikat sets manstate 8 and triples bombspeed from 8 to 24.
        assertEquals(24, game.bombspeed);
        bombAtPlayer();
        assertEquals(1, game.gameState);
        assertTrue(game.bombXs.isEmpty());
        // Under Vikat, Sursa at x 100 with duskcountersursa 6 does not end the run; her x goes
        // back to 0.
        game.sursaX = 100;
        game.duskcountersursa = 6;
        phone.frames(1);
        assertEquals(1, game.gameState);
        assertEquals(0, game.sursaX);
        // After 300 frames Vikat is over: invincible is 0, bombspeed is back to 8, and a bomb ends
        // the run again.
        phone.frames(300);
        assertEquals(0, game.invincible);
        assertEquals(8, game.bombspeed);
        bombAtPlayer();
        assertEquals(2, game.gameState);
    }

    @Test
    public void pauseFreezesThePlayAndResumeGoesOn() {
        press("Play");
        phone.frames(5);
        press("Pause");
        assertEquals(List.of("Resume"), buttons());
        int y = game.manY, count = game.bigenemycount;
        phone.frames(30);
        assertEquals(y, game.manY);
        assertEquals(count, game.bigenemycount);
        press("Resume");
        assertEquals(List.of("Pause"), buttons());
        phone.frames(30);
        // The Resume press draws two frames, so 32 frames pass here, and the counter rises by more
        // than 30 while the player falls.
        assertTrue(game.bigenemycount > count + 30);
        assertTrue(game.manY < y);
    }

    @Test
    public void muteStopsTheMusicAndUnmuteBringsItBack() {
        press("Mute");
        assertEquals(List.of("Play", "Characters", "Instructions", "Unmute"), buttons());
        press("Play");
        phone.frames(5);
        assertFalse(music().isPlaying());
        // The bomb ends the run so that Home is offered; after Unmute there, the next run's music
        // plays.
        bombAtPlayer();
        phone.frames(1);
        press("Home");
        press("Unmute");
        press("Play");
        phone.frames(5);
        assertTrue(music().isPlaying());
    }

    @Test
    public void exitDisposesWhatCreateMade() {
        // BufferUtils counts the native bytes allocated through it, so a lower count after exit
        // shows that buffers were freed.
        int memory = BufferUtils.getAllocatedBytesUnsafe();
        phone.exit();
        assertTrue(phone.activity.isDestroyed());
        assertTrue(BufferUtils.getAllocatedBytesUnsafe() < memory);
        assertEquals(null, ReflectionHelpers.getField(music(), "player"));
    }
}
