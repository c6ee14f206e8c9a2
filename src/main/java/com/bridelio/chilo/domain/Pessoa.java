package com.bridelio.chilo.domain;

import java.io.Serializable;

/**
 * Classe responsável por guardar as medidas informadas (itens do EditText) e
 * calcular o peso estimado a partir delas.
 */
public class Pessoa implements Serializable {

    private double medidaBraco = 0;
    private double medidaAbdomen = 0;
    private double medidaPanturrilha = 0;
    private double peso = 0;
    private String data = "";
    private String sexo = "M";


    public Pessoa(String sexo)    {
        this.sexo = sexo;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public double getPeso()    {
        return  peso;
    }
    public double getMedidaBraco() {
        return medidaBraco;
    }
    public void setMedidaBraco(double medidaBraco) {
        this.medidaBraco = medidaBraco;
    }
    public double getMedidaAbdomen() {
        return medidaAbdomen;
    }
    public void setMedidaAbdomen(double medidaAbdomen) {
        this.medidaAbdomen = medidaAbdomen;
    }
    public double getMedidaPanturrilha() {
        return medidaPanturrilha;
    }
    public void setMedidaPanturrilha(double medidaPanturrilha) {
        this.medidaPanturrilha = medidaPanturrilha;
    }
    /**
     * Only the exact string "M" selects the male formula. Any other value, including "m", gets the
     * female one, and a null sexo throws here. Until this runs, getPeso returns 0.
     */
    public void calculaPeso()    {
        // Calcula o peso estimado a partir das medidas de braço, abdômen e panturrilha:
        //     Homens: Peso = (0.5759×BRACO + 0.5263×ABDOMEN + 1.2452×PANTURRILHA - 4.8689) - 32.9241
        //     Mulheres: Peso = (0.5759×BRACO + 0.5263×ABDOMEN + 1.2452×PANTURRILHA - 9.7378) - 32.9241

        //Cálculo para homens:
        if(sexo.equals("M")) {
            this.peso = (0.5759 * medidaBraco) + (0.5263 * medidaAbdomen) + (1.2452 * medidaPanturrilha) - (4.8689) - 32.9241;
        }
        //Cálculo para mulheres:
        else {
            // The two formulas differ only in the constant, so for equal measures the female
            // estimate is 4.8689 lower. With braço 30, abdômen 80 and panturrilha 35 the terms sum
            // to 102.963, giving 65.17 for men and 60.30 for women.
            this.peso =  (0.5759 * (medidaBraco)) + (0.5263 * (medidaAbdomen)) + (1.2452 * (medidaPanturrilha)) - (9.7378) - 32.9241;
        }
    }
}
