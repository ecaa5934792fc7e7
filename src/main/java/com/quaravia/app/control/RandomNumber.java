/*
 * Builds answer choices: the given answer plus three distinct random integers from an inclusive
 * range.
 */
package com.quaravia.app.control;

import java.util.ArrayList;
import java.util.Random;

public class RandomNumber {

    private int getRandomNumber(int min, int max) {
        // For min 3, max 5, floor(random*3) gives 0 to 2, so results run 3 to 5.
        return (int) Math.floor(Math.random() * (max - min + 1)) + min;
    }

    /**
     * Returns four distinct numbers: the answer first, followed by random
     * numbers in [min, max].
     */
    public ArrayList<Integer> getRandomNumberList(int min, int max, int ans) {

        ArrayList<Integer> myNumbers = new ArrayList<>();
        myNumbers.add(ans);
        Random generator = new Random();
        // Loops until three distinct values other than ans are drawn, so the range needs at least
        // three such numbers.
        while (myNumbers.size() < 4) {
            int myRandomNumber = getRandomNumber(min, max);
            if (!myNumbers.contains(myRandomNumber)) {
                myNumbers.add(myRandomNumber);
            }
        }
        return myNumbers;
    }
}
