/*
 * The computer opponent behind com.weltedor.jni.CJNI: an alpha-beta (negamax) search over the
 * capture rules of app.game.Board. Cells are flattened as board[a*8+b] = grid[a][b], holding
 * -1, 0 or 1; the sides are -1 and 1.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CELLS 64
#define WIN 100000
#define INF (WIN * CELLS + 1)

typedef struct
{
	int board[CELLS];
} Engine;

/* Positional weighting of the cells: corners best, the cells beside them worst. */
static const int weights[CELLS] = {
	100, -20, 10,  5,  5, 10, -20, 100,
	-20, -50, -2, -2, -2, -2, -50, -20,
	 10,  -2, -1, -1, -1, -1,  -2,  10,
	  5,  -2, -1, -1, -1, -1,  -2,   5,
	  5,  -2, -1, -1, -1, -1,  -2,   5,
	 10,  -2, -1, -1, -1, -1,  -2,  10,
	-20, -50, -2, -2, -2, -2, -50, -20,
	100, -20, 10,  5,  5, 10, -20, 100
};

static const int dirs[8][2] = { {-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1} };

/* Discs of the other side that a disc of side at (a, b) would capture along (da, db). */
static int run_length(const int *board, int a, int b, int da, int db, int side)
{
	int n = 0;
	a += da; b += db;
	while (a >= 0 && a < 8 && b >= 0 && b < 8 && board[a * 8 + b] == -side)
	{
		n++;
		a += da; b += db;
	}
	if (n > 0 && a >= 0 && a < 8 && b >= 0 && b < 8 && board[a * 8 + b] == side) return n;
	return 0;
}

static int is_legal(const int *board, int cell, int side)
{
	if (board[cell] != 0) return 0;
	for (int d = 0; d < 8; d++)
		if (run_length(board, cell / 8, cell % 8, dirs[d][0], dirs[d][1], side)) return 1;
	return 0;
}

static void play(int *board, int cell, int side)
{
	int a = cell / 8, b = cell % 8;
	for (int d = 0; d < 8; d++)
	{
		int n = run_length(board, a, b, dirs[d][0], dirs[d][1], side);
		for (int k = 1; k <= n; k++) board[(a + k * dirs[d][0]) * 8 + b + k * dirs[d][1]] = side;
	}
	board[cell] = side;
}

static int has_move(const int *board, int side)
{
	for (int cell = 0; cell < CELLS; cell++)
		if (is_legal(board, cell, side)) return 1;
	return 0;
}

static int evaluate(const int *board, int side)
{
	int score = 0;
	for (int cell = 0; cell < CELLS; cell++) score += weights[cell] * board[cell];
	return score * side;
}

static int disc_difference(const int *board, int side)
{
	int diff = 0;
	for (int cell = 0; cell < CELLS; cell++) diff += board[cell];
	return diff * side;
}

/* Score of the board for side, searched depth plies; *best gets the chosen cell, or -1. */
static int negamax(const int *board, int side, int depth, int alpha, int beta, int *best)
{
	*best = -1;
	if (depth <= 0) return evaluate(board, side);

	int found = 0, bestScore = -INF, child[CELLS], reply;
	for (int cell = 0; cell < CELLS; cell++)
	{
		if (!is_legal(board, cell, side)) continue;
		found = 1;
		memcpy(child, board, sizeof(child));
		play(child, cell, side);
		int score = -negamax(child, -side, depth - 1, -beta, -alpha, &reply);
		if (score > bestScore)
		{
			bestScore = score;
			*best = cell;
		}
		if (score > alpha) alpha = score;
		if (alpha >= beta) break;
	}
	if (found) return bestScore;

	/* No move: the side passes, or, when neither side can move, the disc count decides. */
	if (!has_move(board, -side)) return disc_difference(board, side) * WIN;
	return -negamax(board, -side, depth - 1, -beta, -alpha, &reply);
}

static jfieldID pointer_field(JNIEnv *env, jobject self)
{
	return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "longPointer", "J");
}

static Engine *engine_of(JNIEnv *env, jobject self)
{
	return (Engine *) (intptr_t) (*env)->GetLongField(env, self, pointer_field(env, self));
}

JNIEXPORT void JNICALL Java_com_weltedor_jni_CJNI_createEngine(JNIEnv *env, jobject self)
{
	Engine *engine = calloc(1, sizeof(Engine));
	(*env)->SetLongField(env, self, pointer_field(env, self), (jlong) (intptr_t) engine);
}

JNIEXPORT void JNICALL Java_com_weltedor_jni_CJNI_deleteEngine(JNIEnv *env, jobject self)
{
	free(engine_of(env, self));
	(*env)->SetLongField(env, self, pointer_field(env, self), 0);
}

JNIEXPORT jintArray JNICALL Java_com_weltedor_jni_CJNI_getMove(JNIEnv *env, jobject self, jintArray boardState, jint player, jint level)
{
	Engine local, *engine = engine_of(env, self);
	if (engine == NULL) engine = &local;
	(*env)->GetIntArrayRegion(env, boardState, 0, CELLS, engine->board);

	int best;
	negamax(engine->board, player, level, -INF, INF, &best);
	/* With no legal move, an occupied or unplayable cell comes back and the caller ignores it. */
	if (best < 0) best = 0;

	jint move[2] = { best / 8, best % 8 };
	jintArray result = (*env)->NewIntArray(env, 2);
	(*env)->SetIntArrayRegion(env, result, 0, 2, move);
	return result;
}
