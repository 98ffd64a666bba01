package com.velvinix.demonskills.util;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public class RandomUtil {
	public static boolean random(double p) {
		// nextFloat is in [0,1), so p >= 1 always passes. A negative p never passes.
		return p >= new Random().nextFloat();
	}
	
	public static int getRandomInt(int min, int max) {
		if(min == max) {
			return max;
		}
		Random rnd = new Random();
		int lower = min < max ? min : max;
		int upper = min < max ? max : min;
		// Both bounds are inclusive and may be given in either order. For example, (5, 2) yields 2
		// to 5.
		return rnd.nextInt(upper - lower + 1) + lower;
	}
	
	/**
	 * 返回一个随机 Double 值的方法
	 * 
	 * @param min 最小值
	 * @param max 最大值
	 * @param scl 保留的小数位数
	 * @return 随机数
	 */
	public static double getRandomDouble(double min, double max, int scl) {
		// The result is truncated, not rounded, to scl decimals. With scl 2, pow is 100, so 3.149
		// becomes 3.14. The result lies in [min, max).
		int pow = (int) Math.pow(10, scl);
		return Math.floor((Math.random() * (max - min) + min) * pow) / pow;
	}

	/**
	 * 在指定范围内获取随机坐标。
	 *
	 * @param world 指定世界
	 * @param minX  指定最小X
	 * @param maxX  指定最大X
	 * @param minY  指定最小Y
	 * @param maxY  指定最大Y
	 * @param minZ  指定最小Z
	 * @param maxZ  指定最大Z
	 * @return 随机坐标
	 */
	public static Location getRandomLocation(World world, double minX, double maxX, double minY, double maxY, double minZ, double maxZ) {
		double rx = getRandomDouble(minX, maxX, 3);
		double ry = getRandomDouble(minY, maxY, 3);
		double rz = getRandomDouble(minZ, maxZ, 3);
		return new Location(world, rx, ry, rz);
	}

	/**
	 * 获取基于指定玩家位置的范围内的随机坐标。
	 *
	 * @param player 指定玩家
	 * @param radius 指定范围半径
	 * @return 随机坐标
	 */
	public static Location getRandomLocation(Entity player, double radius) {
		Location loc = player.getLocation();
		double minX = loc.getX() - radius;
		double maxX = loc.getX() + radius;
		double minY = loc.getY() - radius;
		double maxY = loc.getY() + radius;
		double minZ = loc.getZ() - radius;
		double maxZ = loc.getZ() + radius;

		// The point is drawn from a cube of side 2*radius around the entity, not a sphere. Each
		// axis is kept to 1 decimal.
		double rx = getRandomDouble(minX, maxX, 1);
		double ry = getRandomDouble(minY, maxY, 1);
		double rz = getRandomDouble(minZ, maxZ, 1);

		return new Location(loc.getWorld(), rx, ry, rz);
	}
}
