package examples;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.CrcProcess;

/** README's example: two ExampleFederates, the second started while the first is joined. */
class ExampleFederateTest {

    private static boolean reflectedName(String printed, String name) {
        return printed.lines().anyMatch(line -> line.startsWith("Callback: reflectAttributeValues") && line.contains("Name=" + name + " "));
    }

    @Test
    void eachOfTwoExampleFederatesReflectsTheOthersName() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (CrcProcess crc = new CrcProcess("")) {
            String[] alice = {"Alice", "ExampleFederateTest", "localhost:" + crc.port, "2"};
            System.setOut(new PrintStream(printed, true));
            Thread first = new Thread(() -> {
                try {
                    ExampleFederate.main(alice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            first.start();
            long end = System.currentTimeMillis() + 5000;
            while (!printed.toString().contains("Joined ExampleFederateTest as Alice") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            ExampleFederate.main(new String[] {"Bob", alice[1], alice[2], "2"});
            first.join(10000);
        } finally {
            System.setOut(console);
        }
        assertTrue(reflectedName(printed.toString(), "Alice"), "Bob reflects Alice's Name");
        assertTrue(reflectedName(printed.toString(), "Bob"), "Alice reflects Bob's Name");
    }
}
