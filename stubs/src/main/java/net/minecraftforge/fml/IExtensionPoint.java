// Stand-in for Forge's IExtensionPoint: something a mod hands the loader, looked up by its class.
package net.minecraftforge.fml;

public interface IExtensionPoint<T extends Record> {
}
