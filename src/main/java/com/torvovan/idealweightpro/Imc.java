/*
 * Computes body mass index as weight over height squared; with kilograms and metres,
 * 70/(1.75*1.75) is about 22.9.
 */
package com.torvovan.idealweightpro;

public class Imc {

    private Double taille;
    private Double poids;

    public Imc() {
        this.taille = 0.0;
        this.poids = 0.0;

    }

    public Imc(Double taille, Double poids){

        this.taille=taille;
        this.poids=poids;
    }



    public Double getImc(){

        return this.poids/(this.taille*this.taille);
    }


}
