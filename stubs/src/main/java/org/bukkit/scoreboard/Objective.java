// Stand-in (stubs/) for org.bukkit.scoreboard.Objective: a title, a display slot and scores by entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class Objective {
	private String displayName;
	DisplaySlot slot;
	private final Map<String, Score> scores = new LinkedHashMap<>();

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, e -> new Score());
	}

	/** As the sidebar shows it: "TITLE ENTRY SCORE, ENTRY SCORE". */
	public String toString() {
		StringJoiner text = new StringJoiner(", ", displayName + " ", "");
		scores.forEach((entry, score) -> text.add(entry + " " + score.getScore()));
		return text.toString();
	}
}
