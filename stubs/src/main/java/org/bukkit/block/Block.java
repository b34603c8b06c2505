// Stand-in for the Bukkit API: a block; the plugins only name the type.
package org.bukkit.block;

public class Block {
}
