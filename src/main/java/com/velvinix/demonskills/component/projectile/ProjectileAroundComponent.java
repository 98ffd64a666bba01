/*
 * Pushes the caster, or each living target from the selector, sideways relative to where it faces.
 * The look direction is flattened, turned a quarter turn to the left or right, scaled by vigor,
 * and given y as its vertical speed. The selector and the side are fixed by the constructor used.
 * Constructors without a selector fall back to the caster, and those without a side push left.
 */
package com.velvinix.demonskills.component.projectile;

import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;
import com.velvinix.demonskills.target.SelfSelector;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import java.util.List;

/**
 * 侧冲技能，朝视角的左侧或右侧水平位移
 */
public class ProjectileAroundComponent implements SkillComponent {

    private final double vigor;  // 位移力量
    private final double y;      // 垂直位移
    private TargetSelector targetSelector = new SelfSelector(); // 目标选择器，默认自身
    /**
     * True pushes to the left and false pushes to the right.
     */
    private boolean LeftDirection = true;  // 左方向

    public ProjectileAroundComponent(double vigor, double y) {
        this.vigor = vigor;
        this.y = y;
    }

    public ProjectileAroundComponent(double vigor, double y, boolean LeftDirection) {
        this.vigor = vigor;
        this.y = y;
        this.LeftDirection = LeftDirection;
    }

    public ProjectileAroundComponent(double vigor, double y, TargetSelector targetSelector) {
        this.vigor = vigor;
        this.y = y;
        this.targetSelector = targetSelector;
    }

    public ProjectileAroundComponent(double vigor, double y, TargetSelector targetSelector, boolean LeftDirection) {
        this.vigor = vigor;
        this.y = y;
        this.targetSelector = targetSelector;
        this.LeftDirection = LeftDirection;
    }

    @Override
    public void execute(Player caster) {
        if (targetSelector.equals(new SelfSelector())) {
            Location origin = caster.getEyeLocation();
            // The pitch is dropped so the side push stays horizontal. Looking straight up or down
            // still leaves a tiny horizontal part (cos 90° is not exactly 0), which normalizes.
            Vector direction = origin.getDirection().setY(0).normalize(); // 水平方向
            Vector side;
            if (LeftDirection) {
                // Turning (x, z) into (z, -x) is a quarter turn to the facer's left. Facing south
                // (0, 0, 1) gives (1, 0, 0), which is east, and vigor 1.5 then makes (1.5, y, 0).
                side = new Vector(direction.getZ(), 0, -direction.getX()); // 向左横向
            } else {
                // Negating the left vector gives the right side: facing south yields (-1, 0, 0),
                // which is west.
                side = new Vector(-direction.getZ(), 0, direction.getX()); // 向右横向
            }
            // Side is unit length because direction was normalized, so the horizontal speed equals
            // vigor whatever the pitch.
            Vector velocity = side.multiply(vigor).setY(y);
            // Replaces the caster's current motion rather than adding to it.
            caster.setVelocity(velocity);
        } else {
            // Targets are chosen at cast time, and each uses its own facing, so two targets facing
            // different ways move in different directions. Entities that are not living are
            // skipped.
            List<Entity> targets = targetSelector.selectTargets(caster);
            for (Entity target : targets) {
                if (target instanceof LivingEntity) {
                    LivingEntity livingEntity = (LivingEntity) target;
                    Location origin = livingEntity.getEyeLocation();
                    Vector direction = origin.getDirection().setY(0).normalize();
                    Vector side;
                    if (LeftDirection) {
                        side = new Vector(direction.getZ(), 0, -direction.getX());
                    } else {
                        side = new Vector(-direction.getZ(), 0, direction.getX());
                    }
                    Vector velocity = side.multiply(vigor).setY(y);
                    livingEntity.setVelocity(velocity);
                }
            }
        }
    }
}
