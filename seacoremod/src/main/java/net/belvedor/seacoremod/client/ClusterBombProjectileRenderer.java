/*
 * Renders the cluster bomb projectile entity. It overrides only the single method shown, which
 * returns the same texture location from InventoryMenu for every entity; all other rendering is
 * inherited from EntityRenderer.
 */
package net.belvedor.seacoremod.client;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.belvedor.seacoremod.entities.ClusterBombProjectile;

public final class ClusterBombProjectileRenderer extends EntityRenderer<ClusterBombProjectile>
{
    public ClusterBombProjectileRenderer(EntityRendererProvider.Context context)
    {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(ClusterBombProjectile entity)
    {
        return InventoryMenu.f_39692_;
    }
}
