// Stand-in for the host: Minecraft's item stack.
package net.minecraft.item;

public class ItemStack {
}
