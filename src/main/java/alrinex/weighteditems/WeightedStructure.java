/*
 * Places a structure template read from a compressed NBT resource, centred horizontally on the
 * given position and raised until its footprint is free, then moves living entities caught inside
 * it. Rotation and mirror are drawn from the world's random source. The template size is mirrored
 * and rotated the same way, so the bounding box matches the placed shape. Any failure to read or
 * place the file is caught and ignored, so generate simply returns. The item is a resource
 * location, stored in its string form.
 */
package alrinex.weighteditems;

import java.io.FileNotFoundException;
import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.StringNBT;
import net.minecraft.resources.IResource;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.template.BlockIgnoreStructureProcessor;
import net.minecraft.world.gen.feature.template.JigsawReplacementStructureProcessor;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

import alrinex.api.RandomContainer;
import alrinex.api.AlriNexUtils;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.data.NoFullStructureProcessor;

public class WeightedStructure extends WeightedActivable<ResourceLocation,StringNBT> {
	
    public WeightedStructure(CompoundNBT nbt){
		super(nbt);
	}	
	public WeightedStructure(ResourceLocation structure,int weight) {
		super(structure,weight);
	}


	@Override
	public void generate(ServerWorld world, BlockPos pos) {	   
		
	      try
	      {
	         IResource iresource = AlriNexUtils.resourceManager.func_199002_a(this.getItem());

	         try
	         {
	            Template structure = world.func_184163_y().func_227458_a_(CompressedStreamTools.func_74796_a(iresource.func_199027_b()));
	            PlacementSettings settings = new PlacementSettings(); 
	            
	            settings.func_186220_a(Rotation.func_222466_a(world.func_201674_k()));
	            // Picks one of the three Mirror values with equal chance.
	            settings.func_186214_a(Mirror.values()[world.func_201674_k().nextInt(3)]);
	            settings.func_215223_c(true);
	            settings.func_186222_a(false);	                        

	            settings.func_215222_a(BlockIgnoreStructureProcessor.field_215206_c);
	            settings.func_215222_a(NoFullStructureProcessor.INSTANCE);
	            settings.func_215222_a(JigsawReplacementStructureProcessor.field_215196_a);
			    
	            // When the mirror flips an axis, that size component is negated so the box below
	            // extends in the same direction as the placed blocks; with no mirror the size is
	            // kept, and it is then rotated like the template.
	            BlockPos size=structure.func_186259_a();
	    	    
	    	    //Mirror
	    	    switch (settings.func_186212_b()){
					case FRONT_BACK:
						size=new BlockPos(-size.func_177958_n(),size.func_177956_o(),size.func_177952_p());
						break;
	
					case LEFT_RIGHT:
						size=new BlockPos(size.func_177958_n(),size.func_177956_o(),-size.func_177952_p());				
						break;
	
					default:
						break;
						
	    	    }
	  
	    	    size=size.func_190942_a(settings.func_186215_c());
	    	  
				// Half-extents use integer division around pos. For example, a size of 8 x 5 x 6
				// at x 100, z 50 gives x 96 to 104, z 47 to 53 and y 0 to 5. The box always starts
				// at y 0 before the search below.
				MutableBoundingBox box =new MutableBoundingBox(pos.func_177958_n()-(size.func_177958_n()/2),
																	0,
																	pos.func_177952_p()-(size.func_177952_p()/2),
		    															pos.func_177958_n()+(size.func_177958_n()/2),
		    															size.func_177956_o(),
		    															pos.func_177952_p()+(size.func_177952_p()/2));
				
				// Moves the box up one block at a time while any position inside it holds a block
				// whose state test passes. It stops once no block passes or the box top reaches
				// the world's height limit.
				while (box.field_78894_e < world.func_234938_ad_() &&  !BlockPos.func_229383_a_(box).allMatch(p->!world.func_180495_p(p).func_200132_m())) {				
						box.func_78886_a(0, 1, 0); 			
				}
				
		        // The template origin is the box's minimum corner, one block below the bottom of
		        // the raised box.
		        BlockPos pos1=new BlockPos(box.field_78897_a,box.field_78895_b-1,box.field_78896_c);    
	    	    structure.func_237146_a_(world, pos1,pos1, settings, world.func_201674_k(), 18);	    		     
	    		 
	    		// Each living entity inside the final box is moved to the motion-blocking surface
	    		// of its column when the world check on its block position passes.
	    		List<LivingEntity> entities=world.func_217357_a(LivingEntity.class, new AxisAlignedBB(box.field_78897_a,box.field_78895_b,box.field_78896_c,box.field_78893_d,box.field_78894_e,box.field_78892_f));
	    		for(LivingEntity entity:entities) {
	    			BlockPos epos=entity.func_233580_cy_();
	    			if (world.func_217400_a(epos, entity)) {
	    		        entity.func_70107_b(entity.func_226277_ct_(), world.func_201676_a(Heightmap.Type.MOTION_BLOCKING, epos.func_177958_n(), epos.func_177952_p()), entity.func_226281_cx_());
	    			}
	    		}	    		
	         }
	         catch (Throwable throwable1)
	         {
	            // On failure the resource is closed before the error is rethrown, and any error
	            // from closing is attached as suppressed.
	            try
	            {
	               iresource.close();
	            }
	            catch (Throwable throwable)
	            {
	               throwable1.addSuppressed(throwable);
	            }

	            throw throwable1;
	         }
	         

	         if (iresource != null)
	         {
	            iresource.close();
	         }
	      }
	      catch (FileNotFoundException filenotfoundexception)
	      {
	      }
	      catch (Throwable throwable2)
	      {
	        
	      }
	}
	
	@Override
	public String getString() {
		// The text form is structure:, then the location, a semicolon and field_76292_a.
		return "structure:"+this.getItem()+";"+this.field_76292_a;
	}

	@Override
	public void vgenerate(RandomContainer container,ServerWorld world, BlockPos pos,ItemStack stack) {
		
		
		
	}
	
	@Override
	public StringNBT serializeItem() {
		return StringNBT.func_229705_a_(this.getItem().toString());
	}
	
	@Override
	public ItemStack toStack(int count) {	
		return ItemStack.field_190927_a;
	}
	
	@Override
	protected ResourceLocation deserializeItem(StringNBT content) {		
		// Rebuilds the location from the string that serializeItem wrote.
		return new ResourceLocation(content.func_150285_a_());
	}
}
