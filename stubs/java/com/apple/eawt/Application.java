// Stand-in for Apple's com.apple.eawt.Application, the macOS application menu: see README.md.
// All Application objects share one listener list, as the one macOS menu does; the first one
// opens a small window "MacHylafax" whose menu bar holds the application menu.
package com.apple.eawt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class Application {

	private static final List<ApplicationListener> listeners = new ArrayList<ApplicationListener>();
	private static JMenuItem aboutItem;
	private static JMenuItem preferencesItem;

	public Application() {
		synchronized (listeners) {
			if (aboutItem == null) {
				aboutItem = menuItem("About MacHylafax");
				aboutItem.setEnabled(false);
				preferencesItem = menuItem("Preferences\u2026");
				preferencesItem.setEnabled(false);
				JMenu menu = new JMenu("MacHylafax");
				menu.add(aboutItem);
				menu.add(preferencesItem);
				menu.addSeparator();
				menu.add(menuItem("Quit MacHylafax"));
				JMenuBar bar = new JMenuBar();
				bar.add(menu);
				JFrame frame = new JFrame("MacHylafax");
				frame.setJMenuBar(bar);
				frame.setSize(300, 80);
				frame.setVisible(true);
			} // end if
		}
	}

	private JMenuItem menuItem(String text) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fire(((JMenuItem) e.getSource()).getText());
			}
		});
		return item;
	}

	// Sends the chosen menu item to every listener
	private void fire(String item) {
		List<ApplicationListener> all;
		synchronized (listeners) {
			all = new ArrayList<ApplicationListener>(listeners);
		}
		for (ApplicationListener listener : all) {
			ApplicationEvent event = new ApplicationEvent(this, null);
			if (item.startsWith("About")) {
				listener.handleAbout(event);
			} else if (item.startsWith("Preferences")) {
				listener.handlePreferences(event);
			} else {
				listener.handleQuit(event);
			} // end if
		} // end for
	}

	public void addApplicationListener(ApplicationListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void setEnabledAboutMenu(boolean enabled) {
		aboutItem.setEnabled(enabled);
	}

	public void setEnabledPreferencesMenu(boolean enabled) {
		preferencesItem.setEnabled(enabled);
	}

} // end class
