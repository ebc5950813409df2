/* Stand-in for libgame.so, the game's native cocos2d-x part (engine and Lua scripts), which is not in
 * this project. Bitkill's static block loads it with System.loadLibrary("game"); it exports nothing. */
