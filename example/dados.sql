-- Rows of the host ERP for the example: one company with its MLF configuration, one without,
-- takers and providers (person, company, abroad) and invoices of November 2026.
INSERT INTO Pais (id, sigla) VALUES (1, 'BR'), (2, 'US');
INSERT INTO CepUF (id, pais_id, exterior) VALUES (1, 1, FALSE), (2, 1, FALSE), (3, 2, TRUE);
INSERT INTO EmpresaMLF (id) VALUES (1);
INSERT INTO Empresa (id, razaoSocial, empresaMLF_id) VALUES (1, 'Construtora Exemplo Ltda', 1), (2, 'Empresa Sem Configuracao Ltda', NULL);
INSERT INTO Forcli (id, razaoSocial, cpf, cnpj, ie) VALUES (1, 'João da Silva', '12345678909', NULL, NULL), (2, 'Comércio Beta Ltda', NULL, '11222333000181', '110042490114'), (3, 'Acme Inc', NULL, NULL, NULL), (4, 'Prestadora Gama Ltda', NULL, '44555666000199', 'ISENTO');
INSERT INTO Endereco (id, uf_id, empresa_id, forcli_id) VALUES (1, 1, 1, NULL), (2, 1, 2, NULL), (3, 1, NULL, 1), (4, 2, NULL, 2), (5, 3, NULL, 3), (6, 1, NULL, 4);
INSERT INTO Serie (id, abreviacao) VALUES (1, 'A1');
INSERT INTO ClassificacaoServico (id, codigoAtividade) VALUES (1, '0107'), (2, '00702');
INSERT INTO Servico (id, classificacaoServico_id) VALUES (1, 1), (2, 2);
INSERT INTO Saida (id, numeroInt, numeroFinal, dtEmissao, tipoInt, observacao, uf_id, empresa_id, forcli_id, serie_id) VALUES (1, '15', '15', DATE '2026-11-05', 0, NULL, 1, 1, 1, 1), (2, '16', '16', DATE '2026-11-10', 1, NULL, 2, 1, 2, 1), (3, '17', '17', DATE '2026-11-12', 0, 'Servico prestado a tomador no exterior, linha <++TOTAL_REGISTROS--/>', 3, 1, 3, NULL), (4, '18', '18', DATE '2026-11-20', 0, NULL, 1, 1, 1, 1), (5, '19', '19', DATE '2026-11-25', 0, NULL, 1, 1, 2, 1);
INSERT INTO SaidaServico (id, saida_id, servico_id, vrTotal, vrISSBase, codigoObra) VALUES (1, 1, 1, 1500.00, 1500.00, NULL), (2, 2, 1, 250.50, 250.50, NULL), (3, 3, 1, 800.00, 800.00, NULL), (4, 4, 2, 10000.00, 7000.00, 'OB-1'), (5, 5, 2, 20000.00, 14000.00, 'OB-2');
INSERT INTO Entrada (id, numeroInt, dtEmissao, tipoInt, uf_id, empresa_id, forcli_id, serie_id) VALUES (1, '901', DATE '2026-11-08', 0, 1, 1, 4, 1), (2, '902', DATE '2026-11-18', 0, 1, 1, 4, NULL), (3, '903', DATE '2026-11-14', 0, 1, 1, 3, NULL);
INSERT INTO EntradaServico (id, entrada_id, servico_id, vrTotal, vrISSBase, codigoObra) VALUES (1, 1, 1, 300.00, 300.00, NULL), (2, 2, 2, 5000.00, 3500.00, 'OB-1'), (3, 3, 1, 450.00, 450.00, NULL);
