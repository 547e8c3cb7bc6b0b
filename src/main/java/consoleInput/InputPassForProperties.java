/*
 * Prompts on the console and returns the next typed line as the properties-file path.
 */
package consoleInput;

import java.util.Scanner;

public class InputPassForProperties {

    public String inputPath() {
        System.out.println("Input path to propertyFile:");
        Scanner scanner = new Scanner(System.in);
        return scanner.nextLine();
    }
}
