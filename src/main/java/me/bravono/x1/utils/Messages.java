/*
 * Chat strings using Minecraft § colour codes; some hold the literal tokens %p or %k, which
 * nothing here fills in, so the sender must replace them.
 */
package me.bravono.x1.utils;

public interface Messages {
	/**
	 * Every other constant repeats this prefix text literally, so editing prefix alone leaves them
	 * unchanged.
	 */
	public static String prefix = "§c[§61v1§c]§f §5§l>> §f";
	public static String InvitedMsg = "§c[§61v1§c]§f §5§l>> §f§b You were challenged by §c%p§b to a duel!";
	public static String InvitingMsg = "§c[§61v1§c]§f §5§l>> §f§bYou're challenging §c%p§b to a duel.";
	public static String youAcceptMsg = "§c[§61v1§c]§f §5§l>> §f§b You accepted the duel of §c%p";
	public static String heAcceptedMsg = "§c[§61v1§c]§f §5§l>> §f§bDuel accepted by %p";
	public static String join = "§c[§61v1§c]§f §5§l>> §f you join in 1v1";
	public static String leave = "§c[§61v1§c]§f §5§l>> §f you leave of 1v1";
	public static String InvalidSetup = "§c[§61v1§c]§f §5§l>> §f§c invalid setup";
	public static String deadmessage = "§c[§61v1§c]§f §5§l>> §f§c%k won de duel, more luck in next time!";
	public static String killermessage = "§c[§61v1§c]§f §5§l>> §f§bYou won de duel!";
}
