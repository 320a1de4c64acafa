/*
 * Process-wide mutable collections shared by other classes, keyed mostly by Player: ItemStack
 * arrays, health doubles, food integers, a boolean per player, and two lists.
 */
package me.bravono.x1.utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface Listas
{
  /**
   * Interface fields are implicitly static and final, so each reference is fixed while the
   * contents stay shared and mutable.
   */
  public static HashMap<Player, vs1> Inx1 = new HashMap<Player, vs1>();
  public static HashMap<Player, ItemStack[]> Inventory = new HashMap<Player, ItemStack[]>();
  public static HashMap<Player, ItemStack[]> Armor = new HashMap<Player, ItemStack[]>();
  public static HashMap<Player, Double> Health = new HashMap<Player, Double>();
  public static HashMap<Player, Integer> Food = new HashMap<Player, Integer>();
  public static HashMap<Player, Boolean> mode = new HashMap<Player, Boolean>();
  /**
   * Holds Strings, unlike the Player-keyed collections, so membership checks need a String.
   */
  public static ArrayList<String> induel = new ArrayList<String>();
  public static ArrayList<Player> noduel = new ArrayList<>();
}
