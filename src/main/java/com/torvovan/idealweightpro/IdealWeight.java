/*
 * Estimates ideal body weight from height in centimetres, sex, age and frame index by averaging a
 * frame-weighted formula with the Lorenz formula.
 */
package com.torvovan.idealweightpro;

public class IdealWeight {

    private Double taille;
    private Boolean sexe; //true = Homme false = femme
    private int ossature;
    private int age;

    public IdealWeight(){
        taille=0.0;
        sexe=false;
    }



    public IdealWeight(Double taille, Boolean sexe){


        this.taille=taille;
        this.sexe=sexe;

    }

    public IdealWeight(Double taille, Boolean sexe, int age, int ossature){


        this.taille = taille;
        this.sexe =sexe;
        this.age = age;
        this.ossature=ossature;


    }


    public Double getIdealWeight(){

        Double byFrame, lorenz;  //Lorenz

        // age/10 is integer division: for 170 cm, age 35 and frame 1, (170-100+3)*0.90 = 65.7, and
        // a male Lorenz value of 70-20/4 = 65 averages to 65.35.
        byFrame=((this.taille-100+(age/10))*getFrameFactor());
        lorenz = (this.taille-100)-((this.taille-150)/getLorenzDivisor());

        return (byFrame+lorenz)/2;

    }

    public Double getIdealWeightUs(){

        Double byFrame, lorenz;  //Lorenz

        // The same two formulas, each divided by kilograms per pound to give pounds.
        byFrame=((this.taille-100+(age/10))*getFrameFactor())/0.45359237;
        lorenz = ((this.taille-100)-((this.taille-150)/getLorenzDivisor()))/0.45359237;

        return (byFrame+lorenz)/2;

    }

    public Double getLorenzDivisor(){
        if(!sexe) return 2.5; else return 4.0;
    }

    public Double getFrameFactor(){
        return  (ossature==0) ? 0.81 : (ossature==2) ? 1.10 : 0.90;
    }


}
