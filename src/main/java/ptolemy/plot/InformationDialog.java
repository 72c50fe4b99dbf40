/*
 * Shows a message in a modal AWT dialog: a read-only text area sized to the message's line count,
 * with an OK button below it. The call blocks in setVisible until the dialog is disposed, either
 * by OK or by closing the window. It then disposes the hidden owner frame.
 */
package ptolemy.plot;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal message box: the message, over as many lines as it has, and an OK button.
 */
public class InformationDialog {

    /** Shows the message and returns when the dialog is closed. */
    public static void showMessageDialog(String title, String message) {
        // An unshown frame exists only to parent the dialog, and it is disposed once the dialog
        // returns.
        Frame owner = new Frame();
        final Dialog dialog = new Dialog(owner, title, true);
        // Trailing empty lines are dropped by split, so "a\nb" and "a\nb\n" both count 2 and give
        // 3 rows; a null message throws here.
        int lines = message.split("\n").length;
        // One spare row is added, capped at 20 rows, with no scrollbars.
        TextArea text = new TextArea(message, Math.min(lines + 1, 20), 70, TextArea.SCROLLBARS_NONE);
        text.setEditable(false);
        dialog.add(text, BorderLayout.CENTER);
        Button ok = new Button("OK");
        Panel buttons = new Panel(new FlowLayout());
        buttons.add(ok);
        dialog.add(buttons, BorderLayout.SOUTH);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dialog.dispose();
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // Modal, so this returns only after one of the listeners above has disposed the dialog.
        dialog.setVisible(true);
        owner.dispose();
    }
}
