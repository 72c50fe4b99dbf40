// Stand-in for the host sky atlas program's command interpreter: reports each command.
package cds.aladin;

public class Command {
    void execute(String command) {
        System.out.println("Host: execute command \"" + command + "\"");
    }
}
