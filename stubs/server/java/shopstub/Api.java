package shopstub;

import com.google.gson.JsonElement;

/**
 * One handler of the shop API, registered in Shop's router under "act" or "act/op". It returns
 * the whole reply (usually Shop.ok(...) or Shop.error(...)); it runs with the Shop locked.
 */
public interface Api {
	JsonElement call(Request req);
}
