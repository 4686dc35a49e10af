// The start command's runner (part of the phone stand-in, see README): launches the real AndroidLauncher on the
// stand-in phone, plays the touches given on the command line, then leaves the game as the back key does.
//   tap X Y        a finger down and up at (X, Y), screen pixels from the top left
//   hold X Y N     a finger held at (X, Y) for N frames
//   wait N         N frames with no touch
package phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.setProperty("phone.steps", String.join(" ", args));
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) failure.getException().printStackTrace();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Phone phone = new Phone();
        phone.frames(1);
        System.out.println("started: " + phone.screen());
        String[] words = System.getProperty("phone.steps", "").trim().split("[\\s,]+");
        for (int i = 0; i < words.length && !words[i].isEmpty(); ) {
            String step = words[i];
            switch (step) {
                case "tap": phone.tap(number(words, i + 1), number(words, i + 2)); i += 3; break;
                case "hold": phone.hold(number(words, i + 1), number(words, i + 2), number(words, i + 3)); i += 4; break;
                case "wait": phone.frames(number(words, i + 1)); i += 2; break;
                default: throw new IllegalArgumentException("unknown step '" + step + "': tap X Y, hold X Y N or wait N");
            }
            System.out.println(step + ": " + phone.screen());
        }
        phone.exit();
        System.out.println("exited: the activity is " + (phone.activity.isDestroyed() ? "destroyed" : "still alive"));
    }

    private static int number(String[] words, int i) {
        if (i >= words.length) throw new IllegalArgumentException("a step lacks its numbers");
        return Integer.parseInt(words[i]);
    }
}
