/*
 * Forge event handlers for the "alrinex" mod. Attacking with the data item reads the target's data
 * instead of hitting it. Data load errors are shown to a player at login. Item and experience
 * drops from kills by a RandomEntity are sent to its random container instead of into the world.
 */
package alrinex.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import alrinex.api.RandomEntity;
import alrinex.api.AlriNexUtils;
import alrinex.items.DataItem;
import alrinex.registries.Registries;

@Mod.EventBusSubscriber(modid = "alrinex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AlrinexEvents {
    @SubscribeEvent
    public static void onHitDataItem(AttackEntityEvent event) {
        ItemStack stack = event.getPlayer().func_184614_ca();
        if (stack.func_77973_b() == Registries.dataItem) {
            DataItem.getNbt(stack, event.getPlayer(), event.getTarget());
            // Cancelling stops the attack, so the data item only reads the target.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        AlriNexUtils.allData().forEach(data -> {
            if (!data.errors.isEmpty()) {
                // For three errors, this sends "[3] errors found in " plus the folder path, then
                // three red lines, then the log hint.
                event.getPlayer().func_146105_b(
                        new StringTextComponent("[" + data.errors.size() + "] errors found in " + data.getFolderPath())
                                .func_240699_a_(TextFormatting.RED),
                        false);
                for (String error : data.errors) {
                    event.getPlayer().func_146105_b(
                            new StringTextComponent(error).func_240699_a_(TextFormatting.RED), false);
                }
                event.getPlayer().func_146105_b(
                        new StringTextComponent("See logs for more information").func_240699_a_(TextFormatting.RED),
                        false);
                // Clearing means only the first player to log in sees these errors; later logins
                // see nothing until new errors are recorded.
                data.errors.clear();
            }
        });
    }

    /**
     * LOWEST priority lets other handlers change the drop list before it is captured.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onFakePlayerKill(LivingDropsEvent event) {
        if (event.getSource().func_76346_g() instanceof RandomEntity) {
            List<ItemStack> drops = new ArrayList<>();
            for (ItemEntity item : event.getDrops())
                drops.add(item.func_92059_d());
            ((RandomEntity) event.getSource().func_76346_g()).getRandomContainer().setOutputs(drops);
            // Cancelling keeps the item entities from spawning, so the container holds the only
            // copy of the drops.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onFakePlayerKill(LivingExperienceDropEvent event) {
        if (event.getAttackingPlayer() instanceof RandomEntity) {
            ((RandomEntity) event.getAttackingPlayer()).getRandomContainer()
                    .addExperience(event.getDroppedExperience());
            // Cancelling stops the experience from dropping in the world, so it is only added to
            // the container.
            event.setCanceled(true);
        }
    }
}
