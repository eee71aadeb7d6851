// Stand-in for Mojang's RenderPipeline (part of Minecraft, which can't be had here). The stand-in
// DrawContext draws every pipeline the same way, so it carries nothing.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
